/*
 * Calls tick() on its own thread about every 100 ms until stop() runs. stop() interrupts the
 * thread, clears the field and waits until the loop's finally block signals that run() has ended.
 */
package unnamed;

public abstract class ProgressPoller implements Runnable {
    private final int intervalMs = 100;
    private Thread thread;

    public abstract void tick();

    @Override // java.lang.Runnable
    public void run() {
        try {
            // The loop ends either when the sleep is interrupted or when stop has cleared the
            // field before the next check.
            while (this.thread != null) {
                tick();
                try {
                    Thread.sleep(this.intervalMs);
                } catch (InterruptedException e) {
                    break;
                }
            }
        } finally {
            // wakes the caller waiting in stop()
            synchronized (this) {
                notifyAll();
            }
        }
    }

    public final void start() {
        // A second start is ignored while a thread is held.
        if (this.thread == null) {
            this.thread = new Thread(this);
            this.thread.start();
        }
    }

    public final synchronized void stop() {
        if (this.thread != null) {
            this.thread.interrupt();
            this.thread = null;
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
