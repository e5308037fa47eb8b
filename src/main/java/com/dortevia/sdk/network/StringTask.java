/*
 * Runnable that, when run, calls alligator on the stored bear with the stored string, both fixed
 * at construction.
 */
package com.dortevia.sdk.network;

class StringTask implements Runnable {

    final bear target;
    final String argument;

    StringTask(final bear receiver, final String value) {
        target = receiver;
        argument = value;
    }

    @Override
    public void run() {
        target.alligator(argument);
    }
}
