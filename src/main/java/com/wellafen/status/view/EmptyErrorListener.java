package com.wellafen.status.view;

/**
 * A shared no-op. Request errors handed here are dropped without any message.
 */
final class EmptyErrorListener implements c.b.a.s.a_2 {
   public static final EmptyErrorListener INSTANCE = new EmptyErrorListener();

   @Override
   public final void a(c.b.a.x error) {
   }
}
