package com.wellafen.status

import android.view.View
import org.jetbrains.anko.toast

internal class SearchButtonClickListener(val setup: MainSetupRunnable):View.OnClickListener {
    override fun onClick(v: View?) {
       // loggedIn serves as the login check; without it only a notice is shown.
       if( (setup!!.activity.application as AppApplication).loggedIn)

        setup.activity.bottomSheetDialog.show()
           else
       setup!!.activity.toast("Login First")
    }
}
