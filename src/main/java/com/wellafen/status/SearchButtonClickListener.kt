package com.wellafen.status

import android.view.View
import org.jetbrains.anko.toast

internal class SearchButtonClickListener(val owner: MainSetupRunnable):View.OnClickListener {
    override fun onClick(v: View?) {
       // loggedIn serves as the login check; without it only a notice is shown.
       if( (owner!!.activity.application as AppApplication).loggedIn)

        owner.activity.bottomSheetDialog.show()
           else
       owner!!.activity.toast("Login First")
    }
}
