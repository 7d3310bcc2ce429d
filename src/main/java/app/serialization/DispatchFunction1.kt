/*
 * Runs one of many unrelated one-argument tasks: `kind` picks the branch, `captured` supplies the
 * fixed context and `line` is the argument. Branches settle a future from a completion error,
 * score creative check results and notify the ad session, update session replay views and
 * segments, track ad events and run dialog actions. Kinds 1 and 3 and the else branch are actions
 * that fill a SerialDescriptorBuilder through addElement. Kinds 0 and 2 format one element as
 * "name: serialName". The else branch takes every kind outside 0..17, so an unexpected kind
 * reaches the polymorphic builder code rather than failing at once.
 */
package app.serialization

import ads.ClickVerification
import ads.Links
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import compat.ViewKeys
import controller.AdSession
import creative.CreativeCheck
import creative.CreativeResult
import creative.CreativeValidation
import creative.DialogAction
import detection.BrokenCreativeDetector
import encoding.TreeWriter
import enums.EnumOrdinals
import errors.ErrorReporter
import futures.FutureBridge
import http.FileTrackingInputStream
import io.bidmachine.AdProcessCallback
import io.bidmachine.AdResponse
import io.bidmachine.AdResponseAdProcessCallback
import io.bidmachine.TrackEventType
import io.sentry.android.replay.ReplayIntegration
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import logs.Log
import media.MediaCache
import nodes.Node
import polymorphic.BaseTypeSerializer
import serializers.Discriminator
import serializers.GeneratedDescriptor
import serializers.TripleSerializer
import streams.StreamError
import streams.StreamResource
import streams.StreamSession
import support.Builders
import widgets.ActionTypeMapping
import widgets.ActionsDialog

/**
 * Arity is 1. As with DispatchFunction0, a `captured` or `line` of the wrong type for the kind
 * throws ClassCastException.
 */
public class DispatchFunction1(@JvmField public val captured: Any?, @JvmField public val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(line: Any?): Any? {
        when (kind) {
            17 -> {
                val error = line as Throwable?
                val future = (captured as FutureBridge).future
                // A null error means normal completion, and require then throws
                // IllegalArgumentException if the future has not finished.
                if (error == null) {
                    require(future.isDone())
                } else if (error is CancellationException) {
                    // Cancellation is passed on with mayInterruptIfRunning set to true.
                    future.cancel(true)
                } else {
                    val cause = error.cause
                    // One wrapper level is removed. An error whose cause is an IOException fails
                    // the future with that IOException, and an error with no cause is used as is.
                    future.fail(cause ?: error)
                }
                return Unit
            }
            16 -> {
                val statuses = line as List<*>
                val detector = captured as BrokenCreativeDetector
                // While the detector is not visible the statuses are dropped without touching the
                // stored results or the collecting flag.
                if (!detector.isVisible()) {
                    return Unit
                }
                val base = 0.0
                var allVisible = 0.0
                var adShown = 0.0
                for (entry in statuses) {
                    val status = entry as CreativeCheck
                    // For example, a matched check of weight 2 and an unmatched one of weight 3
                    // give 2/5 = 0.4. With a threshold of 0.5 that counts as not visible.
                    val weight = status.area.weight
                    if (status.matched) {
                        allVisible += weight.toDouble()
                    }
                    adShown += weight.toDouble()
                }
                // Share of the checked weight that matched
                val isVisible = if (adShown == 0.0) 0.0 else allVisible / adShown
                val settings = detector.config
                val wasVisible = isVisible >= settings.threshold
                // When onlyDetected is set, only results that passed the threshold are built and
                // sent.
                if (!settings.onlyDetected || wasVisible) {
                    val result = CreativeValidation(
                        if (wasVisible) 1.0 else base,
                        detector.id,
                        detector.info,
                        System.currentTimeMillis() - detector.lastEventTime,
                        statuses
                    )
                    // Unless repeatResults is set, a result equal to one already stored is neither
                    // stored again nor sent.
                    if (detector.config.repeatResults || !detector.repeatedResults.contains(result)) {
                        detector.repeatedResults.add(result)
                        // Visibility is checked again before notifying. A released session, or one
                        // with no listener, receives nothing.
                        if (detector.isVisible()) {
                            Log.debug("BrokenCreativeDetector", "Notify detector result: %s", false, result)
                            val session = detector.notifier.session as AdSession
                            if (!session.state.released.get()) {
                                val listener = session.detectionListener
                                listener?.onResult(result)
                            }
                        }
                    }
                }
                val groupingMode = detector.config.groupingMode
                // ValidCreative stops at the first visible result, BrokenCreative at the first
                // non-visible one, and Never stops after any result. In every other case
                // collecting is set so that more results are gathered.
                if (groupingMode == CreativeResult.ValidCreative && wasVisible ||
                    groupingMode == CreativeResult.BrokenCreative && !wasVisible ||
                    groupingMode == CreativeResult.Never
                ) {
                    detector.finishCollecting()
                } else {
                    detector.collecting.set(true)
                }
                return Unit
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val views = line as ArrayList<View>
                val recorder = captured as io.sentry.android.replay.RootViewsSpy
                // The lock is held while adding, and `use` releases it even though the branch
                // returns from inside it. The shared list itself is returned, not a copy.
                recorder.viewListLock.acquire().use {
                    val d = recorder.delegatingViewList
                    d.addAll(views)
                    return d
                }
            }
            14 -> {
                val timestamp = line as Date
                val integration = captured as ReplayIntegration
                // Moves the capture to the next segment with the new timestamp
                val windowAdded = integration.m
                if (windowAdded != null) {
                    windowAdded as io.sentry.android.replay.capture.BaseCaptureStrategy
                    windowAdded.k(windowAdded.i() + 1)
                }
                val windowAdded2 = integration.m
                if (windowAdded2 != null) {
                    (windowAdded2 as io.sentry.android.replay.capture.BaseCaptureStrategy).m(timestamp)
                }
                return Unit
            }
            13 -> {
                val response = line as AdResponse
                val events = (captured as AdResponseAdProcessCallback).trackedEvents
                val type = TrackEventType.Show
                // `add` returns false once Show is already in the set, so eventFinish runs at most
                // once per callback object.
                if (events.add(type)) {
                    response.eventFinish(type, true)
                }
                return Unit
            }
            12 -> {
                val callback = line as AdProcessCallback
                callback.processClickVerified(captured as ClickVerification)
                return Unit
            }
            11 -> {
                val entry = line as Map.Entry<*, *>
                val views = captured as Collection<*>
                val value = entry.value as View
                // True when the collection holds the key derived from the entry's view.
                return views.contains(ViewKeys.keyOf(value))
            }
            10 -> {
                val error = line as Throwable?
                val node = captured as StreamSession
                val lastItem = node.resource
                // The error is offered to the output before the resource is closed.
                if (error != null) {
                    node.output.offer(StreamError(error))
                }
                // The initialization check keeps close from creating a resource that was never
                // used.
                if (lastItem.isInitialized()) {
                    (lastItem.value as StreamResource).close()
                }
                return Unit
            }
            9 -> {
                val file = line as File
                // Only regular files are counted. Directories return false and leave the counter
                // unchanged.
                val returns = file.isFile
                if (returns) {
                    (captured as Ref.IntRef).element++
                }
                return returns
            }
            8 -> {
                line as IOException
                (captured as FileTrackingInputStream).closed = true
                return Unit
            }
            7 -> {
                val mediaUrl = line as String
                val file = (captured as MediaCache).fileFor(mediaUrl)
                // Null when the cache has no file for the URL.
                return if (file != null) Pair(mediaUrl, file) else null
            }
            6 -> {
                val node = line as Node
                @Suppress("UNCHECKED_CAST")
                (captured as Ref.ObjectRef<Node>).element = node
                return Unit
            }
            5 -> {
                val node = line as Node
                val writer = captured as TreeWriter
                // `keys.last()` throws NoSuchElementException when no key is pending.
                writer.writeNode(node, writer.keys.last())
                return Unit
            }
            4 -> {
                val action = line as DialogAction
                val dialog = captured as ActionsDialog
                val value = action.value
                val type = action.type
                // The type's ordinal is mapped through the table. 1 opens the value as a link, 2
                // copies it to the clipboard, and any other value does nothing. Failures are
                // captured, not rethrown.
                when (ActionTypeMapping.TABLE[EnumOrdinals.ordinalOf(type)]) {
                    1 -> try {
                        Links.open(dialog.context, value)
                    } catch (e: Throwable) {
                        ErrorReporter.capture(e)
                    }
                    2 -> try {
                        val context = dialog.context
                        val manager = try {
                            // If the lookup fails or returns no ClipboardManager, the manager is
                            // null and the copy is silently skipped.
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        } catch (e: Throwable) {
                            null
                        }
                        manager?.setPrimaryClip(ClipData.newPlainText("", value))
                    } catch (e: Throwable) {
                        ErrorReporter.capture(e)
                    }
                    else -> {}
                }
                return Unit
            }
            3 -> {
                val builder = line as SerialDescriptorBuilder
                val serializer = captured as TripleSerializer
                // The elements are added in the order first, second, third. Because duplicate
                // names throw, this action needs a builder that does not already hold these names.
                SerialDescriptorBuilder.addElement(builder, "first", serializer.first.descriptor)
                SerialDescriptorBuilder.addElement(builder, "second", serializer.second.descriptor)
                SerialDescriptorBuilder.addElement(builder, "third", serializer.third.descriptor)
                return Unit
            }
            2 -> {
                val index = (line as Number).toInt()
                val descriptor = captured as GeneratedDescriptor
                // An index outside the descriptor's elements throws IndexOutOfBoundsException.
                return descriptor.names[index] + ": " + descriptor.elementDescriptor(index).serialName()
            }
            1 -> {
                val builder = line as SerialDescriptorBuilder
                // This is the builder action that DispatchFunction0 kind 1 uses for its
                // kotlin.Unit descriptor.
                builder.annotations = emptyList<Any?>()
                return Unit
            }
            0 -> {
                val index = (line as Number).toInt()
                val descriptor = captured as DescriptorImpl
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName()
            }
            else -> {
                val builder = line as SerialDescriptorBuilder
                val serializer = captured as BaseTypeSerializer
                // The descriptor gets two elements: the discriminator under "type", and a
                // contextual descriptor named after the base class under "value".
                SerialDescriptorBuilder.addElement(builder, "type", Discriminator.descriptor)
                SerialDescriptorBuilder.addElement(
                    builder,
                    "value",
                    Builders.descriptorOf(
                        "kotlinx.serialization.Polymorphic<${serializer.kclass.typeName()}>",
                        SpecialKinds.CONTEXTUAL,
                        emptyArray<Descriptor>()
                    )
                )
                builder.annotations = emptyList<Any?>()
                return Unit
            }
        }
    }
}
