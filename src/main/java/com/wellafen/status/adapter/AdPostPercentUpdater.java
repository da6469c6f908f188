package com.wellafen.status.adapter;

final class AdPostPercentUpdater implements Runnable {
    final kotlin.jvm.internal.Ref.IntRef progress;
    final AdPostListFragment adapter;

    AdPostPercentUpdater(AdPostListFragment adPostListFragment, kotlin.jvm.internal.Ref.IntRef progress) {
        this.adapter = adPostListFragment;
        this.progress = progress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shows progress.element with a percent sign, e.g. 42 becomes "42%"; must run on the main
        // thread.
        this.adapter.getPercentText().setText(String.valueOf(this.progress.element) + "%");
    }
}
