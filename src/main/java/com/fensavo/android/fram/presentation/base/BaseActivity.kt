/*
 * Shared AppCompatActivity base for the app's screens; it adds no behaviour.
 */
package com.fensavo.android.fram.presentation.base

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity()
