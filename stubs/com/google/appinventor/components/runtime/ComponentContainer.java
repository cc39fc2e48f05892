// A plain stand-in for App Inventor's runtime, which no registry here serves.
package com.google.appinventor.components.runtime;

/**
 * What a component is placed in: it tells the form (the screen) that the component belongs to.
 */
public interface ComponentContainer {
    Form $form();
}
