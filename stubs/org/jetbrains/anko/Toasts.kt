// Stand-in for Anko Commons (org.jetbrains.anko, not served): the toast helper, for Kotlin (ctx.toast("..")) and Java (ToastsKt.toast(ctx, "..")).
@file:JvmName("ToastsKt")

package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

/** Shows a short toast with the message and returns it. */
fun Context.toast(message: CharSequence): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
