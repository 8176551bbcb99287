/*
 * Starts screens either from a ready Intent or from a class name resolved against the caller's
 * package. Each Activity launch calls LaunchCoordinator.prepare() before
 * LaunchCoordinator.launch(). A named class that is not an Activity is instead instantiated by
 * reflection, and its runIntent methods are called with the caller.
 */
package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {
    public static void launchIntent(final Activity target, final Intent intent) {
	LaunchCoordinator.prepare();
	LaunchCoordinator.launch(target, new IntentLaunch(target, intent));
    }

    public static void launchByName(final Activity target, String activityClass, final String activityTitle) {
	// The name is relative: for package a.b and name Foo, the class looked up is a.b.Foo.
	final String fullQName = target.getPackageName() + "." + activityClass;
	try {
	    Class<?> plainClass = Class.forName(fullQName);

	    if (Activity.class.isAssignableFrom(plainClass)) {
		final Intent intent = new Intent(target, plainClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LaunchCoordinator.prepare();
		LaunchCoordinator.launch(target, new IntentLaunch(target, intent));
	    } else {
		// Non-activity classes are instantiated and their runIntent method is invoked
		final Object activityObj = plainClass.newInstance();
		for (final Method method : plainClass.getDeclaredMethods()) {
		    if (method.getName().equals("runIntent")) {
			try {
			    method.invoke(activityObj, target);
			} catch (InvocationTargetException e) {
			}
		    }
		}
	    }
	} catch (ClassNotFoundException e) {
	} catch (InstantiationException e) {
	} catch (IllegalAccessException e) {
	}
    }
}
