/*
 * Shows the static how-to-share layout; it has no logic beyond inflating activity_how_to_share.
 */
package com.fensavo.android.fram.presentation.howToShare

import android.os.Bundle
import com.fensavo.android.fram.presentation.base.BaseActivity
import com.fensavo.android.mellenex.R

class HowToShareActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_share)
    }
}
