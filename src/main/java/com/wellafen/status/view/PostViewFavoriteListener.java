/*
 * When the favourite button's animation ends, opens the Comment screen for the shown post if a
 * user is signed in. Otherwise it shows a Login First toast.
 */
package com.wellafen.status.view;

import android.content.Intent;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

public final class PostViewFavoriteListener implements MaterialFavoriteButton.OnFavoriteAnimationEndListener {
   final PostView view;

   PostViewFavoriteListener(PostView view) {
      this.view = view;
   }

   @Override
   public void onAnimationEnd(MaterialFavoriteButton buttonView, boolean favorite) {
      try {
         // Being signed in is judged only by whether the main JSON has a user_id key; the key's
         // value is not checked.
         if(this.view.getMainJson().has("user_id")) {
            Intent commentIntent = new Intent(this.view, Comment.class);
            // post_id is read as a string, so a missing key throws before the Comment activity
            // starts.
            commentIntent.putExtra("post_id", this.view.getJsonObject().getString("post_id"));
            this.view.startActivity(commentIntent);
         } else {
            org.jetbrains.anko.ToastsKt.toast(this.view, "Login First");
         }
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }

   }

   // Rethrows any throwable unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
