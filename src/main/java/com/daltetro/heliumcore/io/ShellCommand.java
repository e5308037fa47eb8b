package com.daltetro.heliumcore.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;

/**
 * Class capable of executing a shell command.
 */
class ShellCommand {
    /**
     * Runtime.exec splits this string on whitespace, without shell quoting.
     */
    private final String command;

    public ShellCommand(String command) {
        this.command = command;
    }

    void exec(CommandExecutedCallback callback) throws NativeNonFatalException, IOException, InterruptedException {
        // Only stderr is read; stdout is never drained, so heavy stdout output could still block
        // the process.
        Process commandProcess = Runtime.getRuntime().exec(command);

        InputStream errorStream = commandProcess.getErrorStream();
        // Drain the error output before waiting, so a full pipe can't block the process
        StringWriter out = new StringWriter();
        // Stderr is fully read before waitFor, so its text is available for the failure message.
        IOUtils.copy(errorStream, out);
        int exitValue = commandProcess.waitFor();

        if (exitValue == 0) {
            callback.onSuccess(command);
        } else {
            callback.onFailure(command, exitValue, out.toString());
        }
    }

    void exec(String[] command, CommandExecutedCallback callback) throws NativeNonFatalException, IOException, InterruptedException {
        Process commandProcess = Runtime.getRuntime().exec(command);

        InputStream errorStream = commandProcess.getErrorStream();
        // Drain the error output before waiting, so a full pipe can't block the process
        StringWriter out = new StringWriter();
        IOUtils.copy(errorStream, out);
        int exitValue = commandProcess.waitFor();

        String commandString = "";
        for (int i = 0; i < command.length; i++) {
            // The rebuilt string is used only for messages; it has a trailing space and no
            // quoting.
            commandString += command[i] + " ";
        }

        if (exitValue == 0) {
            callback.onSuccess(commandString);
        } else {
            callback.onFailure(commandString, exitValue, out.toString());
        }
    }

    /**
     * Both methods run on the thread that called exec, since exec waits for the process
     * synchronously.
     */
    interface CommandExecutedCallback {
        /**
         * Notice that this callback may run in a background thread.
         */
        public void onSuccess(String command);

        /**
         * Notice that this callback may run in a background thread.
         */
        public void onFailure(String command, int returnValue, String errorMessage) throws NativeNonFatalException;
    }
}
