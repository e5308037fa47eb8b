package de.timroes.android.listview;

public final class R {
}
