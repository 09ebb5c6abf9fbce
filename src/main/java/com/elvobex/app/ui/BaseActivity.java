package com.elvobex.app.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity. activity is this, handed on to the app's fragments, adapters and managers.
 */
public class BaseActivity extends AppCompatActivity {
  public BaseActivity activity = this;
}
