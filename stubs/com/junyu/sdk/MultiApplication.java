// Stand-in for the channel SDK's Application (not the channel's code): a plain Application.
package com.junyu.sdk;

import android.app.Application;

public class MultiApplication extends Application {
}
