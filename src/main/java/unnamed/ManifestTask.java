/*
 * Decides which core script and style files the player page loads, and refreshes them from a
 * remote manifest at most once a day. The cached manifest lists file URLs, one per line, and sits
 * in the cache directory. When the last fetch is more than a day old, a new set is built in a
 * temporary sibling directory: files already listed are copied over, new ones are downloaded, and
 * the directory then replaces the cache. Every result carries plain file names, plus an error on
 * failure. onPostExecute hands these and the flag bits to the listener.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ManifestTask extends AsyncTask<Void, Void, ManifestTask.ManifestResult> {
    private Context context;
    /**
     * Holds the flag bits received from the caller; bit 2 is added when the manifest is checked,
     * and bit 4 when at least one file had to be downloaded.
     */
    private byte flags;
    private String cacheDir = null;
    private String manifestUrl = null;
    private ManifestListener listener = null;

    /**
     * Every result built in this class has non-null files; failures carry the cached names, so a
     * page can still be built from the old set.
     */
    public final class ManifestResult {
        List<String> files;
        TaskResult error;

        public ManifestResult(List<String> files) {
            this.files = files;
        }

        public ManifestResult(List<String> files, TaskResult error) {
            this.files = files;
            this.error = error;
        }
    }

    public interface ManifestListener {
        void onFailure(TaskResult result);

        void onSuccess(List<String> list, byte flags);
    }

    public ManifestTask(Context context, String manifestUrl, String cacheDir, ManifestListener listener, byte flags) {
        this.context = context;
        this.manifestUrl = manifestUrl;
        this.cacheDir = cacheDir;
        this.listener = listener;
        this.flags = flags;
    }

    private static String getFileName(String fileName) {
        return fileName.substring(fileName.lastIndexOf("/") + 1);
    }

    private static List<String> toFileNames(List<String> files) {
        ArrayList fileNames = new ArrayList();
        for (String file : files) {
            fileNames.add(getFileName(file));
        }
        return fileNames;
    }

    private static List<String> stripComments(List<String> list) {
        ArrayList arrayList = new ArrayList();
        for (String str : list) {
            // Lines are compared as read, so a line with spaces before "#" is kept as an entry.
            if (!str.isEmpty() && !str.startsWith("#")) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    private ManifestResult updateManifest(long time, String manifestFileName, List<String> cachedScriptsAndCssFiles) {
        ManifestResult manifestResult;
        File coreDir = new File(this.cacheDir).getParentFile();
        // The temporary directory sits beside the cache: a cache of ".../jwplayer/jw_core" gives
        // ".../jwplayer/jw_tmp_<millis>", the same prefix CoreCopyTask clears on its next run.
        String absolutePath = coreDir.getAbsolutePath() + "/jw_tmp_" + System.currentTimeMillis();
        File tempDir = new File(absolutePath);
        File cssDir = new File(absolutePath + "/css");
        // Style sheets live in a css subfolder, so both directories must exist before anything is
        // fetched; if either cannot be made, code 3 is returned with the cached names.
        if (!tempDir.mkdirs() || !cssDir.mkdirs()) {
            return new ManifestResult(toFileNames(cachedScriptsAndCssFiles), new TaskResult(3, this.context.getString(R.string.core_update_fs_error)));
        }
        // The new manifest is saved under the cached manifest's file name, so after the move it
        // becomes the list read on the next run.
        TaskResult manifestDownload = new CoreDownloader(this.manifestUrl, absolutePath + "/" + manifestFileName, this.context).download();
        if (manifestDownload.code != -1) {
            FileUtils.deleteRecursive(tempDir);
            return new ManifestResult(toFileNames(cachedScriptsAndCssFiles), manifestDownload);
        } else {
            List<String> manifestFiles = stripComments(FileUtils.readLines(new File(absolutePath + "/" + manifestFileName)));
            ArrayList filesToCopy = new ArrayList();
            ArrayList filesToDownload = new ArrayList();
            for (String file : manifestFiles) {
                // Matching uses whole lines, so an entry whose URL changed in any way counts as
                // new and is downloaded.
                if (cachedScriptsAndCssFiles.contains(file)) {
                    filesToCopy.add(file);
                } else {
                    filesToDownload.add(file);
                }
            }
            // files already cached are copied over instead of downloaded again
            Iterator<String> it = filesToCopy.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String url = it.next();
                String fileName = getFileName(url);
                if (fileName.endsWith(".css")) {
                    fileName = "css/" + fileName;
                }
                FileUtils.copyFile(this.cacheDir + "/" + fileName, absolutePath + "/" + fileName);
            }
            if (filesToDownload.size() > 0) {
                this.flags = (byte) (this.flags | 4);
            }
            Iterator<String> it2 = filesToDownload.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    List<String> fileNames = toFileNames(manifestFiles);
                    // The fetch time is saved only after the move succeeds, so a failed update is
                    // tried again on the next run rather than a day later.
                    if (FileUtils.moveDir(absolutePath, this.cacheDir)) {
                        this.context.getSharedPreferences("jw-prefs", 0).edit().putLong("lastManifestFetch", time).apply();
                        manifestResult = new ManifestResult(fileNames);
                        break;
                    }
                    FileUtils.deleteRecursive(tempDir);
                    // Code 4 marks a failed move; the temporary directory is removed, and the
                    // cached names are returned.
                    return new ManifestResult(toFileNames(cachedScriptsAndCssFiles), new TaskResult(4, this.context.getString(R.string.core_update_fs_error)));
                }
                String url = it2.next();
                String fileName = getFileName(url);
                if (fileName.endsWith(".css")) {
                    fileName = "css/" + fileName;
                }
                TaskResult downloadResult = new CoreDownloader(url, absolutePath + "/" + fileName, this.context).download();
                // A single failed download aborts the whole update and returns the downloader's
                // own result, along with the cached names.
                if (downloadResult.code != -1) {
                    FileUtils.deleteRecursive(tempDir);
                    return new ManifestResult(toFileNames(cachedScriptsAndCssFiles), downloadResult);
                }
            }
            return manifestResult;
        }
    }

    @Override // android.os.AsyncTask
    protected final ManifestResult doInBackground(Void[] params) {
        ManifestResult manifestResult;
        long currentTimeMillis = System.currentTimeMillis();
        // With no stored time the default of 0 makes the difference larger than a day, so the
        // first run always fetches.
        long lastFetch = this.context.getSharedPreferences("jw-prefs", 0).getLong("lastManifestFetch", 0L);
        String fileName = getFileName(this.manifestUrl);
        // The cached manifest is read from cacheDir under the last segment of the manifest URL.
        List<String> cachedFiles = stripComments(FileUtils.readLines(new File(this.cacheDir + "/" + fileName)));
        // the manifest is fetched again at most once a day
        if (currentTimeMillis - lastFetch > 86400000L) {
            // Bit 2 is set before the update is tried, so it is reported even when the update
            // fails.
            this.flags = (byte) (this.flags | 2);
            manifestResult = updateManifest(currentTimeMillis, fileName, cachedFiles);
        } else {
            manifestResult = new ManifestResult(toFileNames(cachedFiles));
        }
        return manifestResult;
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(ManifestResult manifestResult) {
        if (!isCancelled()) {
            // Failure results also carry the cached names, so a failed update calls onFailure and
            // then onSuccess with those names and the flags.
            if (manifestResult.error != null) {
                this.listener.onFailure(manifestResult.error);
            }
            if (manifestResult.files != null) {
                this.listener.onSuccess(manifestResult.files, this.flags);
            }
        }
    }
}
