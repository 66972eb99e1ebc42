/*
 * Exposes the JavaFX node that shows a cross-platform component.
 */
package org.jallarex.component

import javafx.scene.Node

interface CPComponent {
    val nativeComponent: Node
}
