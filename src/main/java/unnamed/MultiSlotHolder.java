/*
 * Bundles several unrelated helpers into one class: the byte in kind records which constructor
 * ran, and that choice fixes what the four Object slots hold and which methods can be called. The
 * roles include an emoji metadata index, an HTTP call dispatcher with ready and running queues,
 * timeout scheduling keyed by work tokens, per-component animation math, a compressed bitmap
 * subtitle decoder, navigation handler registration, 128-word block mixing, image loader assembly,
 * pointer event forwarding, keyed model lookup, stream cipher header setup, and socket stream
 * wrappers. Methods reach their state only by casting slots, so calling one on a holder built for
 * another role fails with ClassCastException or NullPointerException. Several slots are filled
 * lazily on first use and reused after that.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.Handler;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.zip.Inflater;


import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncher;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import okhttp3.internal._UtilJvmKt;
import okio.Sink;
import okio.Source;

/**
 * Holds four untyped slots whose meaning depends on {@link #kind}, the value chosen by the constructor.
 */
public final class MultiSlotHolder implements SocketStreams, CueParser, VectorSpec {
    /**
     * Set once by a constructor and read only by toString here. The methods below rely on the slot
     * layout that the same constructor created.
     */
    public byte kind;
    /**
     * The four slots have no fixed type. Each method casts them to what its matching constructor
     * stored, and some methods replace slot contents later, such as initDecryption or the lazily
     * built vectors and executor.
     */
    public Object primaryRef;
    public Object secondaryRef;
    public Object tertiaryRef;
    public Object quaternaryRef;

    public MultiSlotHolder(Typeface typeface, MetadataTable table) {
        this.kind = 10;
        this.quaternaryRef = typeface;
        this.primaryRef = table;
        this.tertiaryRef = new EmojiNode(1024);
        // fieldOffset returning 0 means the field is absent, which gives an empty vector.
        // Otherwise the vector is reached through a relative offset. For example, with offset 8
        // and position 100, start is 108; if the int at 108 is 20, the vector begins at 128 and
        // its first int is the length.
        int offset = table.fieldOffset(6);
        int length;
        if (offset != 0) {
            int start = offset + table.position;
            int vector = ((ByteBuffer) table.buffer).getInt(start) + start;
            length = ((ByteBuffer) table.buffer).getInt(vector);
        } else {
            length = 0;
        }
        // Two chars per emoji id
        this.secondaryRef = new char[length << 1];
        // Reads the same field again, so entryCount always equals length, and each entry has its
        // two chars inside the array allocated above.
        int listOffset = table.fieldOffset(6);
        int entryCount;
        if (listOffset != 0) {
            int start = listOffset + table.position;
            int vector = ((ByteBuffer) table.buffer).getInt(start) + start;
            entryCount = ((ByteBuffer) table.buffer).getInt(vector);
        } else {
            entryCount = 0;
        }
        for (int i = 0; i < entryCount; i++) {
            EmojiEntry entry = new EmojiEntry(this, i);
            MetadataTable item = entry.item();
            int idOffset = item.fieldOffset(4);
            int id = idOffset != 0 ? ((ByteBuffer) item.buffer).getInt(idOffset + item.position) : 0;
            // Writes one char for a BMP id or a surrogate pair for a supplementary id. For
            // example, 0x1F600 fills both slots at i << 1, while a BMP id leaves the second slot
            // as zero. An id that is not a valid code point makes Character.toChars throw
            // IllegalArgumentException.
            Character.toChars(id, (char[]) secondaryRef, i << 1);
            MetadataTable codepointsItem = entry.item();
            // Field 16 is the entry's codepoint vector. Only its length is read here, to reject
            // empty entries before they reach the trie.
            int codepointsOffset = codepointsItem.fieldOffset(16);
            int codepointCount;
            if (codepointsOffset != 0) {
                int start = codepointsOffset + codepointsItem.position;
                int vector = ((ByteBuffer) codepointsItem.buffer).getInt(start) + start;
                codepointCount = ((ByteBuffer) codepointsItem.buffer).getInt(vector);
            } else {
                codepointCount = 0;
            }
            if (codepointCount > 0) {
                EmojiNode emojiTrie = (EmojiNode) tertiaryRef;
                MetadataTable countItem = entry.item();
                int countOffset = countItem.fieldOffset(16);
                int count;
                if (countOffset != 0) {
                    int start = countOffset + countItem.position;
                    int vector = ((ByteBuffer) countItem.buffer).getInt(start) + start;
                    count = ((ByteBuffer) countItem.buffer).getInt(vector);
                } else {
                    count = 0;
                }
                // The bounds span the entry's whole codepoint vector, so an entry with three
                // codepoints is inserted with 0 and 2.
                emojiTrie.put(entry, 0, count - 1);
            } else {
                // A metadata entry with no codepoints stops construction, so the holder is never
                // built from a table containing such an entry.
                Failures.illegalArgument("invalid metadata codepoint length");
                throw null;
            }
        }
    }

    /**
     * The set in tertiaryRef filters out repeats, so a second call with the same handler does
     * nothing. A new handler goes to the front of the registry deque, so the most recently
     * registered handler comes first. After that, refresh lets the registry react to the change.
     */
    public static void registerHandler(MultiSlotHolder owner, NavigationHandler handler) {
        if (((LinkedHashSet) owner.tertiaryRef).add(handler)) {
            HandlerRegistry dispatcher = (HandlerRegistry) owner.secondaryRef;
            if (handler.dispatcher == null) {
                dispatcher.handlers.addFirst(handler);
                handler.dispatcher = owner;
                dispatcher.refresh();
                return;
            }
            // Reached when the handler's dispatcher field was set by another owner. The handler
            // has already been added to this owner's set at this point.
            Problems.raise("Handler '", handler, "' is already registered with a dispatcher");
        }
    }

    /**
     * Each set bit in mask discards one argument: 1 clears readyCall, 2 clears finishedSyncCall
     * and 4 clears finishedAsyncCall. The calls below pass 3, which keeps only finishedAsyncCall,
     * so finishing a call reuses the same promotion logic. Slots: secondaryRef is the ready queue,
     * tertiaryRef holds running async calls and quaternaryRef holds running sync calls.
     */
    public static void promoteCalls$default(MultiSlotHolder dispatcher, QueuedCall readyCall, ActiveCall finishedSyncCall, QueuedCall finishedAsyncCall, int mask) {
        if ((mask & 1) != 0) {
            readyCall = null;
        }
        if ((mask & 2) != 0) {
            finishedSyncCall = null;
        }
        if ((mask & 4) != 0) {
            finishedAsyncCall = null;
        }
        // getExecutor synchronizes on the dispatcher and may create the pool, so the shutdown flag
        // is read before entering the block and is used for the whole pass.
        boolean shutdown = dispatcher.getExecutor().isShutdown();
        CallBatch batch;
        synchronized (dispatcher) {
            // A finished call that is not in its running deque throws IllegalStateException inside
            // the lock, so an already removed call cannot be counted twice.
            if (finishedSyncCall != null && !((ArrayDeque) dispatcher.quaternaryRef).remove(finishedSyncCall)) {
                throw new IllegalStateException("Call wasn't in-flight!");
            }
            if (finishedAsyncCall != null) {
                // The host counter is decremented before removal, so the slot that call held for
                // its host is free for the promotion loop below in this same pass.
                finishedAsyncCall.hostCallCount.decrementAndGet();
                if (!((ArrayDeque) dispatcher.tertiaryRef).remove(finishedAsyncCall)) {
                    throw new IllegalStateException("Call wasn't in-flight!");
                }
            }
            if (readyCall != null) {
                ((ArrayDeque) dispatcher.secondaryRef).add(readyCall);
                // Queued and running calls to the same host share one AtomicInteger, so the
                // per-host limit counts across all of them. findCallByHost can return readyCall
                // itself, because it was just queued, in which case nothing changes.
                QueuedCall existing = dispatcher.findCallByHost(readyCall.owner.request.url.host);
                if (existing != null) {
                    readyCall.hostCallCount = existing.hostCallCount;
                }
            }
            if ((finishedSyncCall != null || finishedAsyncCall != null) && (shutdown || ((ArrayDeque) dispatcher.tertiaryRef).isEmpty())) {
                ((ArrayDeque) dispatcher.quaternaryRef).isEmpty();
            }
            // Calls whose host is at its limit are skipped but stay queued. Reaching the global
            // limit stops the scan, so later calls wait even if their host has room.
            if (!shutdown) {
                ArrayList executableCalls = new ArrayList<>();
                Iterator iterator = ((ArrayDeque) dispatcher.secondaryRef).iterator();
                while (iterator.hasNext()) {
                    QueuedCall asyncCall = (QueuedCall) iterator.next();
                    // At most 64 running calls in total and 5 per host
                    if (((ArrayDeque) dispatcher.tertiaryRef).size() >= 64) {
                        break;
                    }
                    if (asyncCall.hostCallCount.get() < 5) {
                        iterator.remove();
                        asyncCall.hostCallCount.incrementAndGet();
                        executableCalls.add(asyncCall);
                        ((ArrayDeque) dispatcher.tertiaryRef).add(asyncCall);
                    }
                }
                batch = new CallBatch(executableCalls);
            } else {
                // After shutdown the whole ready queue is drained into the batch, and each of
                // those calls is failed below instead of run.
                List mutableList = CollectionsKt.toMutableList((ArrayDeque) dispatcher.secondaryRef);
                ((ArrayDeque) dispatcher.secondaryRef).clear();
                batch = new CallBatch(mutableList);
            }
        }
        // The batch is processed after the lock is released, so executor submission and failure
        // callbacks run without holding the dispatcher's monitor.
        int size = batch.calls.size();
        // Records whether readyCall was promoted in this pass. It stays true when readyCall is
        // still waiting in the queue.
        boolean readyCallPending = true;
        for (int i = 0; i < size; i++) {
            QueuedCall asyncCall = (QueuedCall) batch.calls.get(i);
            if (asyncCall == readyCall) {
                readyCallPending = false;
            } else {
                asyncCall.owner.events.getClass();
            }
            // Calls drained at shutdown never reached the running deque. They fail with an
            // InterruptedIOException that has no cause.
            if (shutdown) {
                InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                interruptedIOException.initCause(null);
                ActiveCall call = asyncCall.owner;
                call.failExchanges(interruptedIOException);
                asyncCall.callback.onFailure(call, interruptedIOException);
            } else {
                Executor executor = dispatcher.getExecutor();
                ActiveCall call = asyncCall.owner;
                call.httpClient.dispatcher.getClass();
                try {
                    try {
                        // On success, continue skips the cleanup at the end of the loop body,
                        // because the running call finishes itself later.
                        executor.execute(asyncCall);
                        continue;
                    } catch (RejectedExecutionException e) {
                        // A rejected call is failed with the rejection as its cause and falls
                        // through to the cleanup below, which removes it from the running deque
                        // and frees its host slot.
                        InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                        interruptedIOException.initCause(e);
                        ActiveCall rejectedCall = asyncCall.owner;
                        rejectedCall.failExchanges(interruptedIOException);
                        asyncCall.callback.onFailure(rejectedCall, interruptedIOException);
                    }
                } catch (Throwable failure) {
                    MultiSlotHolder owner = call.httpClient.dispatcher;
                    promoteCalls$default(owner, null, null, asyncCall, 3);
                    throw failure;
                }
                MultiSlotHolder owner = call.httpClient.dispatcher;
                promoteCalls$default(owner, null, null, asyncCall, 3);
            }
        }
        if (readyCallPending && readyCall != null) {
            readyCall.owner.events.getClass();
        }
    }

    /**
     * The map in quaternaryRef is guarded by the lock object in tertiaryRef, which cancelTimeout
     * also uses. This keeps the token-to-task mapping consistent across threads.
     */
    public final void postTimeout(StartStopToken token) {
        TimeoutTask timeoutTask = new TimeoutTask(this, token, (byte) 20);
        synchronized (tertiaryRef) {
            ((LinkedHashMap) quaternaryRef).put(token, timeoutTask);
        }
        // 90 minutes
        ((Handler) ((PlatformServices) primaryRef).handler).postDelayed(timeoutTask, 5400000L);
    }

    @Override
    public final long getMaxComponentDuration(NumberVector startVector, NumberVector endVector, NumberVector velocityVector) {
        int size = startVector.size();
        long maxDuration = 0L;
        for (int i = 0; i < size; i++) {
            maxDuration = Math.max(maxDuration, ((SpecList) primaryRef).get(i).getDurationNanos(startVector.get(i), endVector.get(i), velocityVector.get(i)));
        }
        return maxDuration;
    }

    @Override
    public final NumberVector computeVelocity(long playTime, NumberVector startVector, NumberVector endVector, NumberVector initialVelocityVector) {
        // The result vector is created on the first call, shaped like initialVelocityVector, and
        // reused afterwards. Each call overwrites and returns that same instance, so a caller
        // holding an earlier result sees it change.
        NumberVector velocityVector = (NumberVector) tertiaryRef;
        if (velocityVector == null) {
            velocityVector = initialVelocityVector.newVector();
            tertiaryRef = velocityVector;
        }
        // The loop length comes from the cached vector, so every later call uses the size from the
        // first call.
        int size = velocityVector.size();
        int i = 0;
        NumberVector storedVelocity;
        while (true) {
            storedVelocity = (NumberVector) tertiaryRef;
            if (i >= size) {
                break;
            }
            if (storedVelocity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("velocityVector");
                throw null;
            }
            storedVelocity.set(((SpecList) primaryRef).get(i).getVelocityFromNanos(playTime, startVector.get(i), endVector.get(i), initialVelocityVector.get(i)), i);
            i++;
        }
        if (storedVelocity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("velocityVector");
            throw null;
        }
        return storedVelocity;
    }

    @Override
    public final void decodeFrames(byte[] data, int start, int length, ParseOptions options, Consumer output) {
        BitmapCueBuilder cueBuilder = (BitmapCueBuilder) tertiaryRef;
        int[] rgba = cueBuilder.palette;
        ParsableByteArray packetBuffer = cueBuilder.bitmapData;
        ParsableByteArray decodedBuffer = (ParsableByteArray) secondaryRef;
        ParsableByteArray workingBuffer = (ParsableByteArray) primaryRef;
        // Limits the reader to the packet's bytes, start to start + length, so data beyond the
        // packet in the array is never parsed.
        workingBuffer.reset(start + length, data);
        workingBuffer.setPosition(start);
        Inflater inflater = (Inflater) quaternaryRef;
        if (inflater == null) {
            inflater = new Inflater();
            quaternaryRef = inflater;
        }
        // 0x78 marks a zlib-compressed payload
        if (workingBuffer.bytesLeft() > 0 && workingBuffer.peekUnsignedByte() == 120 && MediaUtil.inflate(workingBuffer, decodedBuffer, inflater)) {
            byte[] inflated = decodedBuffer.data;
            // From here on the reader walks the decoded bytes. If inflation fails, the original
            // bytes are parsed as they are.
            workingBuffer.reset(decodedBuffer.limit, inflated);
        }
        // Clears state left by the previous packet, so a cue is built only from sections inside
        // this packet.
        cueBuilder.planeWidth = 0;
        cueBuilder.planeHeight = 0;
        cueBuilder.bitmapX = 0;
        cueBuilder.bitmapY = 0;
        cueBuilder.bitmapWidth = 0;
        cueBuilder.bitmapHeight = 0;
        packetBuffer.resetLimit(0);
        cueBuilder.paletteReady = false;
        ArrayList cues = new ArrayList<>();
        // Each section starts with a 1-byte type and a 2-byte length. Fewer than 3 remaining bytes
        // cannot form a header, which ends the packet.
        while (workingBuffer.bytesLeft() >= 3) {
            int limit = workingBuffer.limit;
            int sectionType = workingBuffer.readUnsignedByte();
            int offset = workingBuffer.readUnsignedShort();
            int nextSection = workingBuffer.position + offset;
            SubtitleCue cue;
            // A section claiming more bytes than remain moves the reader to the limit, which ends
            // the loop without a cue.
            if (nextSection > limit) {
                workingBuffer.setPosition(limit);
                cue = null;
            } else {
                // Types other than 20, 21, 22 and 128 fall to the default case and are skipped
                // through nextSection.
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            // Palette: id, Y, Cr, Cb, alpha per entry
                            if (offset % 5 == 2) {
                                workingBuffer.skipBytes(2);
                                // Ids not listed in this section become 0, which has alpha 0, so
                                // the palette holds no colors from an earlier section.
                                Arrays.fill(rgba, 0);
                                int entryCount = offset / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int id = workingBuffer.readUnsignedByte();
                                    int luma = workingBuffer.readUnsignedByte();
                                    int cr = workingBuffer.readUnsignedByte();
                                    int cb = workingBuffer.readUnsignedByte();
                                    int alpha = workingBuffer.readUnsignedByte();
                                    double y = luma;
                                    double crOffset = cr - 128;
                                    double cbOffset = cb - 128;
                                    // Converts Y/Cr/Cb to RGB, clamping each channel to 0..255 and
                                    // packing it with alpha as ARGB. Example: Y=128 and Cr=Cb=128
                                    // give zero offsets, so red, green and blue are all 128.
                                    rgba[id] = alpha << 24 | MediaUtil.clamp((int) (1.402 * crOffset + y), 0, 255) << 16
                                            | MediaUtil.clamp((int) (y - 0.34414 * cbOffset - crOffset * 0.71414), 0, 255) << 8
                                            | MediaUtil.clamp((int) (cbOffset * 1.772 + y), 0, 255);
                                }
                                cueBuilder.paletteReady = true;
                            }
                            break;
                        case 21:
                            if (offset >= 4) {
                                workingBuffer.skipBytes(3);
                                // The 0x80 bit in the flag byte marks the first part of a bitmap.
                                // A section without it appends to the bitmap data already
                                // collected.
                                boolean newChunk = (workingBuffer.readUnsignedByte() & 0x80) != 0;
                                int remaining = offset - 4;
                                if (newChunk) {
                                    if (remaining < 7) {
                                        break;
                                    }
                                    // The 24-bit size includes the two 2-byte dimensions, which is
                                    // why 4 is subtracted before sizing the data buffer. After 4
                                    // header bytes, 3 size bytes and 4 dimension bytes, offset -
                                    // 11 bytes remain. Example: offset 100 leaves 89.
                                    int patternSize = workingBuffer.readUnsignedInt24();
                                    if (patternSize < 4) {
                                        break;
                                    }
                                    cueBuilder.bitmapWidth = workingBuffer.readUnsignedShort();
                                    cueBuilder.bitmapHeight = workingBuffer.readUnsignedShort();
                                    patternSize -= 4;
                                    packetBuffer.resetLimit(patternSize);
                                    remaining = offset - 11;
                                }
                                int position = packetBuffer.position;
                                int packetLimit = packetBuffer.limit;
                                // Copies no more than the space the declared size left, so extra
                                // section bytes are ignored and the position grows toward the
                                // limit across sections.
                                if (position < packetLimit && remaining > 0) {
                                    int min = Math.min(remaining, packetLimit - position);
                                    workingBuffer.readBytes(packetBuffer.data, position, min);
                                    packetBuffer.setPosition(position + min);
                                }
                            }
                            break;
                        case 22:
                            // Needs 19 bytes: plane width and height, 11 skipped bytes, then the
                            // bitmap's x and y.
                            if (offset >= 19) {
                                cueBuilder.planeWidth = workingBuffer.readUnsignedShort();
                                cueBuilder.planeHeight = workingBuffer.readUnsignedShort();
                                workingBuffer.skipBytes(11);
                                cueBuilder.bitmapX = workingBuffer.readUnsignedShort();
                                cueBuilder.bitmapY = workingBuffer.readUnsignedShort();
                            }
                            break;
                        default:
                            break;
                    }
                    cue = null;
                } else {
                    int bitmapLimit;
                    // A cue is built only when the plane and bitmap sizes are known, the data
                    // buffer is exactly full (position equals the declared limit), and a palette
                    // section arrived.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 && cueBuilder.bitmapWidth != 0 && cueBuilder.bitmapHeight != 0
                            && (bitmapLimit = packetBuffer.limit) != 0 && packetBuffer.position == bitmapLimit && cueBuilder.paletteReady) {
                        packetBuffer.setPosition(0);
                        int pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight;
                        int[] pixels = new int[pixelCount];
                        int pixelIndex = 0;
                        // Run-length encoded palette indices
                        while (pixelIndex < pixelCount) {
                            int colorIndex = packetBuffer.readUnsignedByte();
                            int next;
                            // A nonzero byte is one pixel of that palette color.
                            if (colorIndex != 0) {
                                next = pixelIndex + 1;
                                pixels[pixelIndex] = rgba[colorIndex];
                            } else {
                                // A zero followed by another zero writes no pixels and moves on to
                                // the next byte.
                                int switchBits = packetBuffer.readUnsignedByte();
                                if (switchBits == 0) {
                                    continue;
                                }
                                // Bit 0x40 selects a 14-bit run length taken from the low 6 bits
                                // and the next byte, and bit 0x80 selects an explicit color byte
                                // instead of palette entry 0. Example: 0x00 0xC1 0x02 0x05 fills
                                // (1 << 8) | 2 = 258 pixels with rgba[5].
                                int runLength = (switchBits & 0x40) == 0 ? switchBits & 0x3f : (switchBits & 0x3f) << 8 | packetBuffer.readUnsignedByte();
                                int color = (switchBits & 0x80) == 0 ? rgba[0] : rgba[packetBuffer.readUnsignedByte()];
                                next = runLength + pixelIndex;
                                Arrays.fill(pixels, pixelIndex, next, color);
                            }
                            pixelIndex = next;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight, Bitmap.Config.ARGB_8888);
                        // Position and size are expressed as fractions of the plane. Example: a
                        // 480-wide bitmap at x 720 on a 1920-wide plane gives position 0.375 and
                        // width 0.25.
                        float bitmapX = cueBuilder.bitmapX;
                        float planeWidth = cueBuilder.planeWidth;
                        float bitmapY = cueBuilder.bitmapY;
                        float planeHeight = cueBuilder.planeHeight;
                        float widthFraction = cueBuilder.bitmapWidth / planeWidth;
                        float heightFraction = cueBuilder.bitmapHeight / planeHeight;
                        cue = new SubtitleCue(null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0, Integer.MIN_VALUE,
                                -3.4028235E38F, widthFraction, heightFraction, false, -16777216, Integer.MIN_VALUE, 0.0F, 0);
                    } else {
                        cue = null;
                    }
                    // The end section clears all accumulated state, whether or not a cue was
                    // built, so the next display set starts fresh.
                    cueBuilder.planeWidth = 0;
                    cueBuilder.planeHeight = 0;
                    cueBuilder.bitmapX = 0;
                    cueBuilder.bitmapY = 0;
                    cueBuilder.bitmapWidth = 0;
                    cueBuilder.bitmapHeight = 0;
                    packetBuffer.resetLimit(0);
                    cueBuilder.paletteReady = false;
                }
                // Jumps to the declared section end, however many bytes the case above consumed.
                workingBuffer.setPosition(nextSection);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        // Delivers one batch per packet, which may be empty, with every cue from it.
        output.accept(new TimedCues(-9223372036854775807L, -9223372036854775807L, cues));
    }

    @Override
    public final NumberVector computeValue(long playTime, NumberVector startVector, NumberVector endVector, NumberVector initialVelocityVector) {
        NumberVector valueVector = (NumberVector) secondaryRef;
        if (valueVector == null) {
            valueVector = startVector.newVector();
            secondaryRef = valueVector;
        }
        int size = valueVector.size();
        int i = 0;
        NumberVector storedValue;
        while (true) {
            storedValue = (NumberVector) secondaryRef;
            if (i >= size) {
                break;
            }
            if (storedValue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("valueVector");
                throw null;
            }
            storedValue.set(((SpecList) primaryRef).get(i).getValueFromNanos(playTime, startVector.get(i), endVector.get(i), initialVelocityVector.get(i)), i);
            i++;
        }
        if (storedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueVector");
            throw null;
        }
        return storedValue;
    }

    @Override
    public final NumberVector computeEndVelocity(NumberVector startVector, NumberVector endVector, NumberVector velocityVector) {
        NumberVector endVelocityVector = (NumberVector) quaternaryRef;
        if (endVelocityVector == null) {
            endVelocityVector = velocityVector.newVector();
            quaternaryRef = endVelocityVector;
        }
        int size = endVelocityVector.size();
        int i = 0;
        NumberVector storedEndVelocity;
        while (true) {
            storedEndVelocity = (NumberVector) quaternaryRef;
            if (i >= size) {
                break;
            }
            if (storedEndVelocity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("endVelocityVector");
                throw null;
            }
            storedEndVelocity.set(((SpecList) primaryRef).get(i).getEndVelocity(startVector.get(i), endVector.get(i), velocityVector.get(i)), i);
            i++;
        }
        if (storedEndVelocity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endVelocityVector");
            throw null;
        }
        return storedEndVelocity;
    }

    @Override
    public final Source getAdapter() {
        return (SocketSource) quaternaryRef;
    }

    @Override
    public final Sink getEventQueue() {
        return (SocketSink) tertiaryRef;
    }

    /**
     * The set in quaternaryRef filters out repeats, so an input already added is not attached
     * again. Inputs added here pass -1 as their priority.
     */
    public final void enqueueHandler(NavigationInput handler) {
        if (((LinkedHashSet) quaternaryRef).add(handler)) {
            ((HandlerRegistry) secondaryRef).attach(this, handler, -1);
        }
    }

    public final void enqueueWithPriority(NavigationInput handler, int priority) {
        // Only priorities 0 and 1 are accepted. Any other value is reported through argumentError,
        // and the input is not added.
        if (priority != 1 && priority != 0) {
            Failures.argumentError(TextUtil.join("Unsupported priority value: ", priority));
            return;
        }
        if (((LinkedHashSet) quaternaryRef).add(handler)) {
            ((HandlerRegistry) secondaryRef).attach(this, handler, priority);
        }
    }

    // Mixes the 128-word block: first over each group of 16 words, then over pairs of columns.
    public final void mixBlocks() {
        Argon2Block block = (Argon2Block) secondaryRef;
        // Each i covers one row of 16 words, mixed first as four columns and then as four
        // diagonals. Example: i = 1 mixes 16, 20, 24, 28 first and 16, 21, 26, 31 fifth.
        for (int i = 0; i < 8; i = i + 1) {
            int rowStart = i << 4;
            Argon2Mixer.mix(block.words, rowStart, rowStart + 4, rowStart + 8, rowStart + 12);
            Argon2Mixer.mix(block.words, rowStart + 1, rowStart + 5, rowStart + 9, rowStart + 13);
            Argon2Mixer.mix(block.words, rowStart + 2, rowStart + 6, rowStart + 10, rowStart + 14);
            Argon2Mixer.mix(block.words, rowStart + 3, rowStart + 7, rowStart + 11, rowStart + 15);
            Argon2Mixer.mix(block.words, rowStart, rowStart + 5, rowStart + 10, rowStart + 15);
            Argon2Mixer.mix(block.words, rowStart + 1, rowStart + 6, rowStart + 11, rowStart + 12);
            Argon2Mixer.mix(block.words, rowStart + 2, rowStart + 7, rowStart + 8, rowStart + 13);
            Argon2Mixer.mix(block.words, rowStart + 3, rowStart + 4, rowStart + 9, rowStart + 14);
        }
        // The second pass mixes pairs of words across rows. For pair=0 it touches words 0, 1, 16 and
        // 17, each with its +32, +64 and +96 counterparts.
        for (int pair = 0; pair < 8; pair = pair + 1) {
            Argon2Mixer.mix(block.words, pair << 1, (pair << 1) + 32, (pair << 1) + 64, (pair << 1) + 96);
            Argon2Mixer.mix(block.words, (pair << 1) + 1, (pair << 1) + 33, (pair << 1) + 65, (pair << 1) + 97);
            Argon2Mixer.mix(block.words, (pair << 1) + 16, (pair << 1) + 48, (pair << 1) + 80, (pair << 1) + 112);
            Argon2Mixer.mix(block.words, (pair << 1) + 17, (pair << 1) + 49, (pair << 1) + 81, (pair << 1) + 113);
            // The last four calls pair words diagonally across the same set of sixteen. For pair 0
            // they touch 0, 33, 80 and 113 first.
            Argon2Mixer.mix(block.words, pair << 1, (pair << 1) + 33, (pair << 1) + 80, (pair << 1) + 113);
            Argon2Mixer.mix(block.words, (pair << 1) + 1, (pair << 1) + 48, (pair << 1) + 81, (pair << 1) + 96);
            Argon2Mixer.mix(block.words, (pair << 1) + 16, (pair << 1) + 49, (pair << 1) + 64, (pair << 1) + 97);
            Argon2Mixer.mix(block.words, (pair << 1) + 17, (pair << 1) + 32, (pair << 1) + 65, (pair << 1) + 112);
        }
    }

    /**
     * Builds an immutable loader from the builder state. Later changes to the builder in
     * quaternaryRef do not affect a loader that was already created.
     */
    public final ImageLoaderImpl createLoader() {
        Context context = (Context) primaryRef;
        LoaderSettings defaults = (LoaderSettings) secondaryRef;
        ComponentsBuilder components = (ComponentsBuilder) quaternaryRef;
        // List.copyOf takes a snapshot of the registered entries and throws NullPointerException
        // if any entry is null.
        LoaderComponents registry = new LoaderComponents(List.copyOf(components.entries));
        // Copies the default settings unchanged except for the component registry, which is
        // replaced with the snapshot.
        LoaderSettings settings = new LoaderSettings(defaults.backend, defaults.fetchContext, defaults.decodeContext, defaults.option, registry);
        LazyInitializer firstInitializer = new LazyInitializer((byte) 7);
        // The three lazies delay building their values until the loader first reads them. The
        // middle one receives this holder.
        Lazy firstLazy = LazyKt.lazy(firstInitializer);
        LoaderInitializer loaderInitializer = new LoaderInitializer(this, (byte) 24);
        Lazy loaderLazy = LazyKt.lazy(loaderInitializer);
        LazyInitializer secondInitializer = new LazyInitializer((byte) 8);
        Lazy secondLazy = LazyKt.lazy(secondInitializer);
        ListenerSet listeners = (ListenerSet) tertiaryRef;
        // Without configured listeners, a set made of one no-op instance is used, so the loader
        // never needs to check for null.
        if (listeners == null) {
            NoOpListener noOp = NoOpListener.INSTANCE;
            listeners = new ListenerSet(noOp, noOp, noOp, noOp, noOp);
        }
        LoaderOptions loaderOptions = new LoaderOptions(context, settings, firstLazy, loaderLazy, secondLazy, listeners);
        return new ImageLoaderImpl(loaderOptions);
    }

    public final void cancelTimeout(StartStopToken token) {
        Runnable runnable;
        // Uses the same lock object as postTimeout, so removal cannot interleave with a concurrent
        // put for the same token.
        synchronized (tertiaryRef) {
            runnable = (Runnable) ((LinkedHashMap) quaternaryRef).remove(token);
        }
        // Callbacks are removed outside the lock. A token with no pending timeout is a no-op.
        if (runnable != null) {
            ((Handler) ((PlatformServices) primaryRef).handler).removeCallbacks(runnable);
        }
    }

    public final void beginGesture(NavigationInput startingInput, NavigationEvent touchEvent) {
        HandlerRegistry registry = (HandlerRegistry) secondaryRef;
        // A new gesture starts only when activePriority is 0. Calls made during an active gesture
        // are ignored.
        if (registry.activePriority == 0) {
            NavigationHandler activeHandler = registry.topHandler(-1);
            registry.activeHandler = activeHandler;
            registry.activePriority = -1;
            registry.activeInput = startingInput;
            // Without an event, the gesture state is still recorded but neither the handler nor
            // the scheduler is notified.
            if (touchEvent != null) {
                if (activeHandler != null) {
                    activeHandler.handleStarted(touchEvent);
                }
                registry.scheduler.dispatch(EmptyCoroutineContext.INSTANCE, new StartedEventTask(touchEvent));
            }
        }
    }

    public final void dispatchLayoutChange(PointerEventData root, boolean consumeChanges) {
        InteropFilter filter = (InteropFilter) quaternaryRef;
        List changes = root.changes;
        int size = changes.size();
        int i = 0;
        // If any change is already consumed, the gesture is handed off to finishDispatch, which
        // cancels the forwarded stream if one is active.
        for (int i1 = 0; i1 < size; i1++) {
            if (((PointerInputChange) changes.get(i1)).isConsumed()) {
                finishDispatch(root);
                return;
            }
        }
        LayoutCoords layoutCoordinates = (LayoutCoords) primaryRef;
        if (layoutCoordinates != null) {
            // The offset maps the node's origin to root coordinates. The callback can move the
            // dispatch state, which is checked right after.
            SharedUtil.toMotionEvent(root, layoutCoordinates.localToRoot(0L), new DispatchCallback(this, filter, (byte) 2), false);
            if ((DispatchState) secondaryRef == DispatchState.Dispatching) {
                // Consumption only happens while this filter is still dispatching, so other nodes
                // see the changes as already handled.
                if (consumeChanges) {
                    int size2 = changes.size();
                    for (; i < size2; i++) {
                        ((PointerInputChange) changes.get(i)).consume();
                    }
                }
                NativeEventHolder nativeEvent = root.nativeEvent;
                if (nativeEvent != null) {
                    // The native event is told whether a parent may intercept, based on the
                    // filter's disallow flag.
                    nativeEvent.interceptAllowed = !filter.disallowIntercept;
                }
            }
            return;
        }
        Failures.illegalState("layoutCoordinates not set");
    }

    /**
     * The method is synchronized, so concurrent first calls create only one pool. With 0 core
     * threads, an unbounded maximum and a SynchronousQueue, each task is handed straight to an
     * idle or new thread, and idle threads end after 60 seconds.
     */
    public final synchronized ExecutorService getExecutor() {
        ThreadPoolExecutor executorService = (ThreadPoolExecutor) primaryRef;
        if (executorService == null) {
            SynchronousQueue<Runnable> synchronousQueue = new SynchronousQueue<>();
            String name = _UtilJvmKt.okHttpName + " Dispatcher";
            NamedThreadFactory threadFactory = new NamedThreadFactory(name, false);
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, synchronousQueue, threadFactory);
            primaryRef = threadPoolExecutor;
            executorService = threadPoolExecutor;
        }
        return executorService;
    }

    @Override
    public final String toString() {
        // Only the socket-backed holder has its own text, taken from its socket.
        switch (this.kind) {
            case 6:
                return ((Socket) primaryRef).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Running async calls are searched before queued ones, so a running call's counter is
     * preferred for sharing. The first host match wins, and null means no call to that host
     * exists.
     */
    public final QueuedCall findCallByHost(String host) {
        Iterator iterator = ((ArrayDeque) tertiaryRef).iterator();
        while (iterator.hasNext()) {
            QueuedCall call = (QueuedCall) iterator.next();
            if (Intrinsics.areEqual(call.owner.request.url.host, host)) {
                return call;
            }
        }
        Iterator readyIterator = ((ArrayDeque) secondaryRef).iterator();
        while (readyIterator.hasNext()) {
            QueuedCall call = (QueuedCall) readyIterator.next();
            if (Intrinsics.areEqual(call.owner.request.url.host, host)) {
                return call;
            }
        }
        return null;
    }

    public final IntRange getMatchRange() {
        Matcher matcher = (Matcher) primaryRef;
        int start = matcher.start();
        int end = matcher.end();
        // The range's end is exclusive. Example: start 3 and end 7 give 3..6, and an empty match
        // gives an empty range. Matcher.start throws IllegalStateException if no match has been
        // made.
        return RangesKt.until(start, end);
    }

    public final ScopedModel getOrCreateService(TypeToken viewModelClass, String key) {
        ScopedModel service;
        // The whole lookup-or-create runs under the lock in quaternaryRef, so two callers with the
        // same key cannot both create a model.
        synchronized ((LockObject) quaternaryRef) {
            service = (ScopedModel) ((ModelStore) primaryRef).models.get(key);
            // isInstance is false for a missing model, so a null lookup falls to creation. A
            // stored model of another type is replaced.
            if (viewModelClass.isInstance(service)) {
                ModelFactory factory = (ModelFactory) secondaryRef;
                // A reused model is re-attached to saved state only when the factory is of this
                // kind and has a lifecycle.
                if (factory instanceof RequeryFactory) {
                    RequeryFactory requeryFactory = (RequeryFactory) factory;
                    Lifecycle lifecycle = requeryFactory.lifecycle;
                    if (lifecycle != null) {
                        SavedStateRegistry registry = requeryFactory.registry;
                        StateHandles.attach(service, registry, lifecycle);
                    }
                }
            } else {
                // The extras are a copy of the holder's defaults with the key added, so the
                // defaults themselves are not modified.
                ExtrasMap creationExtras = new ExtrasMap((Extras) tertiaryRef);
                creationExtras.values.put(ModelKeys.KEY, key);
                ModelFactory factory = (ModelFactory) secondaryRef;
                // On AbstractMethodError the next creation method is tried, from create with the
                // class and extras to createForClass and then createDefault.
                try {
                    service = factory.create(viewModelClass, creationExtras);
                } catch (AbstractMethodError createMissing) {
                    try {
                        Class cls = viewModelClass.javaType();
                        service = factory.createForClass(cls, creationExtras);
                    } catch (AbstractMethodError createForClassMissing) {
                        Class cls = viewModelClass.javaType();
                        service = factory.createDefault(cls);
                    }
                }
                ModelStore store = (ModelStore) primaryRef;
                ScopedModel previous = (ScopedModel) store.models.put(key, service);
                // The model displaced by the new one is cleared, so it releases its resources.
                if (previous != null) {
                    previous.clear();
                }
            }
        }
        return service;
    }

    public final synchronized void initDecryption(ByteBuffer header, byte[] aad) throws GeneralSecurityException {
        // Both the remaining size and the first header byte must equal headerLength, giving two
        // different exceptions: a wrong buffer size versus a corrupt header.
        if (header.remaining() != ((StreamCipherParams) quaternaryRef).headerLength()) {
            throw new InvalidAlgorithmParameterException("Invalid header length");
        }
        if (header.get() != ((StreamCipherParams) quaternaryRef).headerLength()) {
            throw new GeneralSecurityException("Invalid ciphertext");
        }
        // The header holds the salt followed by a 7-byte nonce prefix
        tertiaryRef = new byte[7];
        // Reads move the header buffer's position past the salt and then the nonce prefix. The key
        // depends on the salt and aad, and a new cipher instance is fetched on each call.
        byte[] salt = new byte[((StreamCipherParams) quaternaryRef).saltSize];
        header.get(salt);
        header.get((byte[]) tertiaryRef);
        primaryRef = ((StreamCipherParams) quaternaryRef).deriveKey(salt, aad);
        secondaryRef = PlatformServices.CIPHERS.getInstance("AES/GCM/NoPadding");
    }

    public final void finishDispatch(PointerEventData root) {
        // Only an active dispatch is cancelled, and the cancel event uses the same root offset as
        // the forwarded events.
        if ((DispatchState) secondaryRef == DispatchState.Dispatching) {
            LayoutCoords layoutCoordinates = (LayoutCoords) primaryRef;
            if (layoutCoordinates != null) {
                long offset = layoutCoordinates.localToRoot(0L);
                InteropFilter filter = (InteropFilter) quaternaryRef;
                SharedUtil.toMotionEvent(root, offset, new CancelCallback(filter, (byte) 12), true);
            } else {
                // Without layout coordinates, the error is reported and the state stays as it was.
                Failures.illegalState("layoutCoordinates not set");
                return;
            }
        }
        secondaryRef = DispatchState.NotDispatching;
    }

    /**
     * Stores the four values exactly as given under the chosen kind. The caller decides what each
     * slot holds.
     */
    public MultiSlotHolder(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        primaryRef = first;
        secondaryRef = second;
        tertiaryRef = third;
        quaternaryRef = fourth;
    }

    public MultiSlotHolder(PlatformServices services, WorkLauncher callbacks) {
        this.kind = 16;
        this.primaryRef = services;
        this.secondaryRef = callbacks;
        // The new Object is only a lock for the token map in quaternaryRef.
        tertiaryRef = new Object();
        quaternaryRef = new LinkedHashMap<>();
    }

    public MultiSlotHolder(Context context, TaskExecutor config) {
        this.kind = 17;
        // Three bindings share the application context and config, and differ only in their tag
        // byte.
        ContextBinding firstBinding = new ContextBinding(Objects.requireNonNull(context.getApplicationContext()), config, (byte) 0);
        ContextBinding secondBinding = new ContextBinding(Objects.requireNonNull(context.getApplicationContext()), config, (byte) 1);
        ContextBinding thirdBinding = new ContextBinding(Objects.requireNonNull(context.getApplicationContext()), config, (byte) 2);
        this.primaryRef = context;
        secondaryRef = firstBinding;
        tertiaryRef = secondBinding;
        quaternaryRef = thirdBinding;
    }

    public MultiSlotHolder(ModelStore store, ModelFactory factory, Extras extras) {
        this.kind = 19;
        this.primaryRef = store;
        this.secondaryRef = factory;
        this.tertiaryRef = extras;
        // A dedicated lock object guards the model store in getOrCreateService.
        quaternaryRef = new LockObject((byte) 24);
    }

    public MultiSlotHolder(Socket socket) throws IOException {
        this.kind = 6;
        this.primaryRef = socket;
        // The sink and source both receive this holder, so they share the socket and the counter.
        secondaryRef = new AtomicInteger();
        tertiaryRef = new SocketSink(this);
        quaternaryRef = new SocketSource(this);
    }

    public MultiSlotHolder(InteropFilter filter) {
        this.kind = 14;
        this.quaternaryRef = filter;
        // Starts in the Unknown state with no layout coordinates. dispatchLayoutChange reports an
        // error until primaryRef is set.
        secondaryRef = DispatchState.Unknown;
    }

    public MultiSlotHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            // Builds decoder state for decodeFrames. The Inflater in quaternaryRef is created on
            // first decode.
            case 13:
                primaryRef = new ParsableByteArray();
                secondaryRef = new ParsableByteArray();
                tertiaryRef = new BitmapCueBuilder();
                return;
            default:
                // Any other kind gets three empty deques for the call dispatcher: ready, running
                // async and running sync. The executor slot stays null until getExecutor.
                secondaryRef = new ArrayDeque<>();
                tertiaryRef = new ArrayDeque<>();
                quaternaryRef = new ArrayDeque<>();
                return;
        }
    }

    public MultiSlotHolder(DispatcherHost host) {
        this.kind = 12;
        this.primaryRef = host;
        // tertiaryRef collects handlers from registerHandler, and quaternaryRef collects inputs
        // from enqueueHandler.
        secondaryRef = new HandlerRegistry();
        tertiaryRef = new LinkedHashSet<>();
        quaternaryRef = new LinkedHashSet<>();
    }

    public MultiSlotHolder(Argon2Memory allocator) {
        this.kind = 1;
        // Allocates four blocks. mixBlocks works only on the one in secondaryRef.
        primaryRef = allocator.allocate();
        secondaryRef = allocator.allocate();
        tertiaryRef = allocator.allocate();
        quaternaryRef = allocator.allocate();
    }

    public MultiSlotHolder(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                primaryRef = context.getApplicationContext();
                secondaryRef = LoaderSettings.DEFAULT;
                // A null listener slot makes createLoader use its no-op default.
                tertiaryRef = null;
                quaternaryRef = new ComponentsBuilder();
                return;
            default:
                // For the other kinds a null context is allowed. It leaves primaryRef null and
                // sets a fallback, while a non-null context leaves quaternaryRef null.
                primaryRef = context != null ? context.getApplicationContext() : null;
                tertiaryRef = Presets.STANDARD;
                if (context == null) {
                    quaternaryRef = Fallbacks.EMPTY;
                }
                return;
        }
    }

    public MultiSlotHolder(ComponentHost host) {
        this.kind = 2;
        this.primaryRef = host;
        secondaryRef = null;
        tertiaryRef = Placeholder.INSTANCE;
        quaternaryRef = null;
    }

    public MultiSlotHolder(StreamCipherParams params) {
        this.kind = 0;
        // Only the parameters are stored. The key, cipher and nonce prefix are filled by
        // initDecryption.
        this.quaternaryRef = params;
    }

    public MultiSlotHolder(Matcher matcher, String input) {
        this.kind = 9;
        this.primaryRef = matcher;
        this.secondaryRef = input;
        tertiaryRef = new MatchGroups(this, (byte) 0);
    }

    public MultiSlotHolder(SourceEntry source, Slot first, Slot second, Slot third) {
        this.kind = 11;
        List items;
        if (source != null) {
            // A null source gives a shared empty list instead of a list holding null.
            items = List.of(source);
        } else {
            items = SourceEntry.EMPTY_LIST;
        }
        this.primaryRef = items;
        this.secondaryRef = first;
        this.tertiaryRef = second;
        this.quaternaryRef = third;
    }

    public MultiSlotHolder(AudioTrack track, PlatformServices services) {
        this.kind = 3;
        this.primaryRef = track;
        this.secondaryRef = services;
        // The listener is registered with this handler, so routing callbacks are delivered on that
        // handler's thread.
        Handler handler = MediaUtil.createHandler(null);
        tertiaryRef = handler;
        RoutingListener routingListener = new RoutingListener(this);
        quaternaryRef = routingListener;
        track.addOnRoutingChangedListener(routingListener, handler);
    }

    public MultiSlotHolder(SpecList vectorConverters) {
        this.kind = 18;
        this.primaryRef = vectorConverters;
    }

    public MultiSlotHolder(FloatAnimationSpec spec) {
        // Wraps one float spec so every component uses it.
        this(new SingleSpecList(spec));
    }

    public MultiSlotHolder(SlotTable table, boolean[] flags) {
        this.kind = 15;
        this.primaryRef = table;
        this.secondaryRef = flags;
        // Both new arrays match the table size, while flags is stored as given.
        int count = table.size;
        tertiaryRef = new boolean[count];
        quaternaryRef = new boolean[count];
    }
}
