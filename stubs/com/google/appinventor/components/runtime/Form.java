// A plain stand-in for App Inventor's runtime, which no registry here serves.
package com.google.appinventor.components.runtime;

/**
 * A screen. It is its own container, and the place where the app's event handlers run: a screen
 * that extends this class receives its components' events by overriding {@link #dispatchEvent}.
 */
public class Form implements ComponentContainer {
    @Override
    public Form $form() {
        return this;
    }

    /**
     * Runs the app's handler for a component's event. This screen has no handlers.
     */
    public void dispatchEvent(Object component, String eventName, Object... args) {
    }
}
