/*
 * Walks an asset path recursively: folders become directories and files are streamed out through
 * FileUtils.write. Any I/O failure makes the whole copy report false. Files already written before
 * the failure stay on disk.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies what an assets folder holds, with its subfolders, into a folder on disk.
 */
final class AssetCopier {
    private AssetCopier() {
    }

    static boolean copyAssets(Context context, String assetPath, String destDir) {
        try {
            // An asset path "www" holding "a.js" and "css/b.css" yields destDir/a.js and
            // destDir/css/b.css.
            copy(context.getAssets(), assetPath, new File(destDir));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * An asset path with no entries is a file; a missing one fails on opening.
     */
    private static void copy(AssetManager assets, String path, File to) throws IOException {
        String[] names = assets.list(path);
        if (names == null || names.length == 0) {
            // The stream is closed even when writing fails, and the IOException then reaches
            // copyAssets.
            try (InputStream in = assets.open(path)) {
                FileUtils.write(in, to);
            }
            return;
        }
        // An existing directory is reused; a failed mkdirs aborts the copy with an IOException.
        if (!to.isDirectory() && !to.mkdirs()) throw new IOException("Cannot make " + to);
        // Child asset paths always use "/", while the disk side is built with File.
        for (String name : names) copy(assets, path + "/" + name, new File(to, name));
    }
}
