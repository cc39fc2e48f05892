// A plain stand-in for App Inventor's runtime, which no registry here serves.
package com.google.appinventor.components.runtime;

/**
 * Hands a component's event to the form that the component belongs to.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
        // Always forwards to the form; App Inventor's dispatcher first checks for registered
        // handlers.
        component.form.dispatchEvent(component, eventName, args);
    }
}
