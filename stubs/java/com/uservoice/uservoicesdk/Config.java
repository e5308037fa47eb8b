// Stand-in for com.uservoice.uservoicesdk.Config from the UserVoice help-desk SDK, which no package
// registry serves. Plain: the settings are accepted and not sent anywhere.
package com.uservoice.uservoicesdk;

public class Config {

    public Config(String site) {
    }

    public void setForumId(int forumId) {
    }

    public void putAccountTrait(String key, Object value) {
    }
}
