/*
 * fx runs test bodies on the JavaFX thread and passes their failures back to the test thread;
 * Recorder and ToggleRecorder log each command run for assertions.
 */
package org.jallarex

import com.macrofocus.common.command.ToggleUICommand
import com.macrofocus.common.command.UICommand
import com.macrofocus.common.properties.SimpleProperty
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import javafx.application.Platform

/**
 * Lazy, so the toolkit starts at most once; implicit exit is off so closing a test window leaves
 * the platform running.
 */
private val toolkit by lazy {
    Platform.startup {}
    Platform.setImplicitExit(false)
}

/** Runs block on the JavaFX thread, starting the toolkit once, and rethrows what it throws. */
fun fx(block: () -> Unit) {
    toolkit
    val done = CompletableFuture<Unit>()
    Platform.runLater {
        try {
            done.complete(block())
        } catch (t: Throwable) {
            done.completeExceptionally(t)
        }
    }
    // Blocks up to 20 seconds, so calling fx on the JavaFX thread would stall; unwrapping rethrows
    // the block's own assertion error.
    try {
        done.get(20, TimeUnit.SECONDS)
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
}

/** A command that records the source of each run (null for execute()). */
open class Recorder(title: String, keystroke: String? = null) : UICommand {
    val runs = ArrayList<Any?>()
    private val title = SimpleProperty.newInstance(title)
    private val keystroke = SimpleProperty.newInstance(keystroke)

    override fun titleProperty() = title
    override fun keystrokeProperty() = keystroke
    override fun execute() { runs.add(null) }
    override fun execute(source: Any?) { runs.add(source) }
}

class ToggleRecorder(title: String, keystroke: String? = null) : Recorder(title, keystroke), ToggleUICommand {
    val toggle = SimpleProperty.newInstance(false)

    override fun toggleProperty() = toggle
}
