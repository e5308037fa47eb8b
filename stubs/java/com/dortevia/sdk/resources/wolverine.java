// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// The invisible overlay view that tags a container.
package com.dortevia.sdk.resources;

import android.content.Context;
import android.view.View;

public class wolverine extends View {

    public wolverine(Context context) {
        super(context);
        setVisibility(GONE);
    }
}
