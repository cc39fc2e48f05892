// A plain stand-in for App Inventor's runtime, which no registry here serves.
package com.google.appinventor.components.runtime;

/**
 * A component with no view of its own; it keeps the form it was created on.
 */
public abstract class AndroidNonvisibleComponent {
    protected final Form form;

    protected AndroidNonvisibleComponent(Form form) {
        this.form = form;
    }
}
