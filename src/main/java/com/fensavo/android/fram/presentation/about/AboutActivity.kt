/*
 * Shows the app name and its installed version, and opens the privacy and terms pages with
 * ACTION_VIEW. The version comes from PackageManager for this package. The URLs come from
 * MellenexAppApplication's legalUrls, read once in onCreate.
 */
package com.fensavo.android.fram.presentation.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.fensavo.android.fram.ServiceLocator
import com.fensavo.android.fram.presentation.base.BaseActivity
import com.fensavo.android.mellenex.MellenexAppApplication
import com.fensavo.android.mellenex.R

class AboutActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // Flag 0 asks for no extra package details, since only versionName is used.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        // For example, app name "X" and version "1.2" display as "X 1.2".
        findViewById<TextView>(R.id.about_text).text = getString(R.string.app_name) + " " + version
        val legalUrls = (ServiceLocator.get() as MellenexAppApplication).legalUrls
        findViewById<Button>(R.id.about_privacy_button).setOnClickListener { openUrl(legalUrls.privacyUrl) }
        findViewById<Button>(R.id.about_terms_button).setOnClickListener { openUrl(legalUrls.termsUrl) }
    }

    private fun openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
