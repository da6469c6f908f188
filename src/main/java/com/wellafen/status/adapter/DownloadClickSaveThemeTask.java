package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Reads the post from owner.itemRef.a, which must hold a JSONObject. The file name is a random
 * UUID plus "share.mp4", and the last argument is true.
 */
final class DownloadClickSaveThemeTask implements Runnable {
    final DownloadClickListener owner;
    final d.c.b.j urlHolder;

    DownloadClickSaveThemeTask(DownloadClickListener owner, d.c.b.j urlHolder) {
        this.owner = owner;
        this.urlHolder = urlHolder;
    }

    @Override
    public final void run() {
        ShareAdapter shareAdapter = owner.owner;
        // urlHolder.a must hold a String, or the cast throws.
        String str = (String) urlHolder.a;
        UUID randomUUID = UUID.randomUUID();
        StringBuilder append = new StringBuilder(String.valueOf(randomUUID.toString())).append("share.mp4");
        Object obj = owner.itemRef.a;
        d.c.b.f_2.a(obj, "jsonObject");
        ShareAdapter.downloadAndShare(shareAdapter, str, "theme", append.toString(), (JSONObject) obj, true);
    }
}
