package cn.jpush.android.api;

import android.app.Activity;

/** Stand-in for the push service client's activity base class: a plain Activity. */
public class InstrumentedActivity extends Activity {
}
