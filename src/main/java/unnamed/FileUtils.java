/*
 * Helpers for deleting, moving, copying and reading local files through java.io. Failures come
 * back as a false result or an empty list, except in write, which throws IOException to its
 * caller. moveDir clears the target tree with deleteRecursive before renaming the source onto it.
 * copyFile opens the source and passes the stream to write, which creates or truncates the
 * destination. readText joins the output of readLines with newlines.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers for the player's core folder.
 */
final class FileUtils {
    private FileUtils() {
    }

    /**
     * Children are deleted first because File.delete removes only an empty directory; listFiles
     * returns null for a plain file, so only the file itself is deleted. Delete results are
     * ignored.
     */
    static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursive(child);
        }
        file.delete();
    }

    /**
     * Puts the folder from in the place of the folder to, replacing what was there.
     */
    static boolean moveDir(String from, String to) {
        File target = new File(to);
        deleteRecursive(target);
        // The result of renameTo is the only success signal, and the target tree has already been
        // deleted by then.
        return new File(from).renameTo(target);
    }

    static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from)) {
            write(in, new File(to));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A file that cannot be read reads as no lines.
     */
    static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) lines.add(line);
        } catch (IOException e) {
            // Lines read before the error are discarded, so a read that fails partway returns an
            // empty list, not a partial one.
            lines.clear();
        }
        return lines;
    }

    static String readText(File file) {
        // For example, lines "a" and "b" give "a\nb"; a final line break in the file is not kept.
        return TextUtils.join("\n", readLines(file));
    }

    static void write(InputStream in, File to) throws IOException {
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at end of stream. The input stream is left open
            // here; copyFile closes it.
            for (int count; (count = in.read(buffer)) > 0; ) out.write(buffer, 0, count);
        }
    }
}
