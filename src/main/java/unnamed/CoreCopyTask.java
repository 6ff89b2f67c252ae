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
    byte updateFlags = 0;

    public interface CoreCopyListener {
        void onCopyError(TaskResult taskResult);

        void onReady(byte b);
    }

    public CoreCopyTask(Context context, String coreDir, String expectedVersion, CoreCopyListener listener) {
        this.context = context;
        this.coreDir = coreDir;
        this.expectedVersion = expectedVersion;
        this.listener = listener;
    }

    @Override // android.os.AsyncTask
    protected final TaskResult doInBackground(Void[] voidArr) {
        File file = new File(this.coreDir);
        if (file.exists()) {
            // leftovers of interrupted earlier runs
            for (File file2 : file.listFiles()) {
                if (file2.isDirectory() && file2.getName().startsWith("jw_tmp_")) {
                    FileUtils.deleteRecursive(file2);
                }
            }
        }
        String str2 = this.coreDir + "/jw_core";
        String str3 = PrefsUtil.getPref(this.context, "version");
        File file3 = new File(str2);
        if (BuildFlags.forceCoreCopy || !file3.exists() || !TextUtils.equals(this.expectedVersion, str3)) {
            this.updateFlags = (byte) (this.updateFlags | 1);
            String str4 = this.coreDir + "/jw_tmp_" + System.currentTimeMillis();
            File file4 = new File(str4);
            if (!file4.mkdirs()) {
                return new TaskResult(3, this.context.getString(R.string.first_run_file_copy_error));
            }
            String[] strArr = {"com/longtailvideo/android", "com/longtailvideo/player"};
            int length = strArr.length;
            for (int i = 0; i < length; i++) {
                if (!AssetCopier.copyAssets(this.context, strArr[i], str4)) {
                    FileUtils.deleteRecursive(file4);
                    return new TaskResult(5, this.context.getString(R.string.first_run_file_copy_error));
                }
            }
            if (!FileUtils.moveDir(str4, str2)) {
                FileUtils.deleteRecursive(file4);
                return new TaskResult(4, this.context.getString(R.string.first_run_file_copy_error));
            }
            PrefsUtil.setPref(this.context, "version", this.expectedVersion);
        }
        return new TaskResult(-1, "");
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(TaskResult taskResult) {
        TaskResult taskResult2 = taskResult;
        if (!isCancelled()) {
            if (taskResult2.code == -1) {
                this.listener.onReady(this.updateFlags);
            } else {
                this.listener.onCopyError(taskResult2);
            }
        }
    }
}
