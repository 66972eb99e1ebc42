/*
 * Carries a JavaFX Font, read back through nativeFont.
 */
package org.jallarex.font.crossplatform

import javafx.scene.text.Font

class CPFont(val nativeFont: Font)
