/*
 * Base for the ffmpeg wrappers: it keeps the Context, makes sure the ffmpeg binary is in place in
 * the app's files directory before every run, and puts that binary's path in front of the caller's
 * arguments before handing them to ShellCommand.
 */
package com.daltetro.heliumcore.io;

import android.content.Context;

import java.io.IOException;

abstract class BaseFfmpegConverter {
    public static final String COMMAND_NAME = "ffmpeg";

    private final Context context;

    BaseFfmpegConverter(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected final void execute(String command, ShellCommand.CommandExecutedCallback commandCallback)
            throws NativeNonFatalException, IOException, InterruptedException {
        // Preparing on every call copies the binary again only when it is absent or its stored
        // version differs.
        BaseFfmpegConverterHelper.prepareBinary(context);
        new ShellCommand(buildFullCommand(command)).exec(commandCallback);
    }

    protected final void execute(String[] commands, ShellCommand.CommandExecutedCallback commandCallback)
            throws NativeNonFatalException, IOException, InterruptedException {
        BaseFfmpegConverterHelper.prepareBinary(context);
        new ShellCommand("").exec(buildFullCommand(commands), commandCallback);
    }

    private String buildFullCommand(String command) {
        return BaseFfmpegConverterHelper.getPathOnFfmpegHome(context, COMMAND_NAME) + " " + command;
    }

    /**
     * Every argument shifts one place to make room for the binary path: {"-i", "a.mp4"} becomes
     * {"<files dir>/ffmpeg", "-i", "a.mp4"}, length n + 1.
     */
    private String[] buildFullCommand(String[] commands) {
        int i;
        String[] newCmds = new String[commands.length + 1];
        newCmds[0] = BaseFfmpegConverterHelper.getPathOnFfmpegHome(context, COMMAND_NAME);
        for (i=0; i < commands.length; i++){
            newCmds[i + 1] = commands[i];
        }
        return newCmds;
    }
}
