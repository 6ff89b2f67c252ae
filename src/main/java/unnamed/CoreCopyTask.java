/*
 * Brings the player's core web files into app-private storage before the player uses them. In the
 * background it deletes stale jw_tmp_ directories. It then rebuilds jw_core when that folder is
 * missing, when the stored "version" preference differs from the expected one, or when a build
 * flag forces it. The rebuild copies two asset folders into a fresh temporary directory, moves
 * that directory into place, and only then records the version. On the main thread, code -1 leads
 * to onReady with the update flags, any other code to onCopyError, and nothing happens if the task
 * was cancelled.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;

public final class CoreCopyTask extends AsyncTask<Void, Void, TaskResult> {
    private final String coreDir;
    private final CoreCopyListener listener;
    private final Context context;
    private final String expectedVersion;
    /**
     * Bit 1 is set when a fresh copy was made; the value is handed to the listener, which passes
     * it on so later steps can add their own bits.
     */
    byte updateFlags = 0;

    public interface CoreCopyListener {
        void onCopyError(TaskResult taskResult);

        void onReady(byte updateFlags);
    }

    public CoreCopyTask(Context context, String coreDir, String expectedVersion, CoreCopyListener listener) {
        this.context = context;
        this.coreDir = coreDir;
        this.expectedVersion = expectedVersion;
        this.listener = listener;
    }

    @Override // android.os.AsyncTask
    protected final TaskResult doInBackground(Void[] params) {
        File file = new File(this.coreDir);
        if (file.exists()) {
            // leftovers of interrupted earlier runs
            for (File child : file.listFiles()) {
                if (child.isDirectory() && child.getName().startsWith("jw_tmp_")) {
                    FileUtils.deleteRecursive(child);
                }
            }
        }
        String corePath = this.coreDir + "/jw_core";
        String copiedVersion = PrefsUtil.getPref(this.context, "version");
        File core = new File(corePath);
        if (BuildFlags.forceCoreCopy || !core.exists() || !TextUtils.equals(this.expectedVersion, copiedVersion)) {
            this.updateFlags = (byte) (this.updateFlags | 1);
            // The millisecond timestamp gives every run its own directory name, and the jw_tmp_
            // prefix is what the cleanup loop above looks for.
            String tempPath = this.coreDir + "/jw_tmp_" + System.currentTimeMillis();
            File tempDir = new File(tempPath);
            if (!tempDir.mkdirs()) {
                // Error codes from this method: 3 when the temporary directory cannot be created,
                // 5 when an asset folder fails to copy, 4 when the move fails.
                return new TaskResult(3, this.context.getString(R.string.first_run_file_copy_error));
            }
            String[] assetFolders = {"com/longtailvideo/android", "com/longtailvideo/player"};
            int length = assetFolders.length;
            for (int i = 0; i < length; i++) {
                if (!AssetCopier.copyAssets(this.context, assetFolders[i], tempPath)) {
                    // On any failure the partial temporary directory is removed before returning,
                    // so a failed run leaves no new leftovers.
                    FileUtils.deleteRecursive(tempDir);
                    return new TaskResult(5, this.context.getString(R.string.first_run_file_copy_error));
                }
            }
            // Files are copied into the temporary directory first and moved as a whole, so jw_core
            // is never filled directly during the copy.
            if (!FileUtils.moveDir(tempPath, corePath)) {
                FileUtils.deleteRecursive(tempDir);
                return new TaskResult(4, this.context.getString(R.string.first_run_file_copy_error));
            }
            // The version is written last, so after any failure the stored version still differs
            // and the next run repeats the copy.
            PrefsUtil.setPref(this.context, "version", this.expectedVersion);
        }
        return new TaskResult(-1, "");
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(TaskResult taskResult) {
        if (!isCancelled()) {
            if (taskResult.code == -1) {
                this.listener.onReady(this.updateFlags);
            } else {
                this.listener.onCopyError(taskResult);
            }
        }
    }
}
