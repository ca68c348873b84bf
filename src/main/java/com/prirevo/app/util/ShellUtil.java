/*
 * Runs one command through a shell process (su when root is asked, sh otherwise) by writing the
 * command, a line end and an exit line to the shell's stdin and then closing it. Stdout is read on
 * the calling thread and stderr on a helper thread, both to end of stream. Only then is the exit
 * code awaited. The process is destroyed in the finally block whatever happened, and the caller
 * blocks until the shell has exited.
 */
package com.prirevo.app.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 执行shell命令
 */
public class ShellUtil {

    private static final String COMMAND_SU = "su";
    private static final String COMMAND_SH = "sh";
    private static final String COMMAND_EXIT = "exit\n";
    private static final String COMMAND_LINE_END = "\n";

    /**
     * 执行命令
     *
     * @param command 命令
     * @param isRoot  是否用root执行
     * @return 结果，result为进程退出码，-1表示没能执行
     */
    public static CommandResult execCommand(String command, boolean isRoot) {
        // Stays -1 when the shell can't be started, a write or read fails, or the wait is
        // interrupted; errorMsg then carries the exception's message.
        int result = -1;
        Process process = null;
        StringBuilder successMsg = new StringBuilder();
        StringBuilder errorMsg = new StringBuilder();
        try {
            process = Runtime.getRuntime().exec(isRoot ? COMMAND_SU : COMMAND_SH);
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes(COMMAND_LINE_END);
            // The exit line ends the shell after the command; a bare exit returns the status of
            // the last command run, and that status becomes result.
            os.writeBytes(COMMAND_EXIT);
            os.flush();
            os.close();
            // stderr is read on its own thread while stdout is read here, so neither pipe fills and blocks the command
            InputStream err = process.getErrorStream();
            Thread errReader = new Thread(() -> {
                try {
                    readAll(new BufferedReader(new InputStreamReader(err)), errorMsg);
                } catch (IOException e) {
                    errorMsg.append(e.getMessage());
                }
            });
            errReader.start();
            readAll(new BufferedReader(new InputStreamReader(process.getInputStream())), successMsg);
            // Joined before waitFor and before the return, so errorMsg holds all of stderr by the
            // time it is turned into a string.
            errReader.join();
            result = process.waitFor();
        } catch (IOException e) {
            errorMsg.append(e.getMessage());
        } catch (InterruptedException e) {
            errorMsg.append(e.getMessage());
            // Sets the interrupt flag again so callers further up still see the interrupt.
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg.toString(), errorMsg.toString());
    }

    /**
     * Appends each line without its terminator, so output "a\nb\n" becomes "ab"; the reader is
     * closed only once end of stream is reached.
     */
    private static void readAll(BufferedReader reader, StringBuilder out) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line);
        }
        reader.close();
    }

    /**
     * 命令执行结果
     */
    public static class CommandResult {
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
