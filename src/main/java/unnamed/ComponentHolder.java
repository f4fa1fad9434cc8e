/*
 * Keeps three untyped slots, first, second and third, whose meaning is set by kind and by the
 * constructor that built the holder; each method casts the slots to the types one kind uses, so a
 * method only makes sense on a holder of that kind. Several flows span more than one call. For
 * RecyclerView children, addView, attachViewToParent and detachViewFromParent keep a per-position
 * hidden bit in step with the real children, and getOffset turns visible indexes into real
 * positions. For downloads, createPendingDownload, openOutputStream and finishPending must run in
 * that order on the same URI string. For startup, discoverAndInitialize feeds doInitialize, which
 * recurses through dependencies. setValue and getValue keep one value for the main thread and one
 * for each other thread.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Trace;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LruCache;
import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.work.impl.foreground.SystemForegroundService;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;
import party.magicalgirl.share.R;

/**
 * Several small classes merged into one; kind picks which, and first, second and third are its
 * fields. Kind 6 is the app's MediaStore download and upload storage. Most other kinds copy
 * library classes: 1 androidx.startup's AppInitializer, 2 Media3's Loader, 7 Compose's
 * AsyncTypefaceCache, 9 okhttp's buffered socket, 11 CanvasDrawScope's draw context,
 * 12 RecyclerView's ChildHelper, 13 Media3's DefaultAudioProcessorChain, 15 Compose's
 * DepthSortedSetsForDifferentPasses, 16 emoji2's EmojiProcessor, 19 Compose's
 * InputMethodManagerImpl, 22 Guava's MoreObjects.ToStringHelper, 24 Media3's
 * PassthroughSectionPayloadReader, 27 lifecycle's ServiceLifecycleDispatcher, 28 Compose's
 * SnapshotThreadLocal, 29 Compose's TypefaceDirtyTrackerLinkedList, and the default kind
 * AndroidLocaleDelegateAPI24.
 */
public final class ComponentHolder implements SectionReader, PartSource, HolderType {
	/**
	 * Built lazily by getInstance with the context constructor and kind 1; volatile so the
	 * double-checked lock in getInstance publishes a fully built holder.
	 */
	public static volatile ComponentHolder instance;
	public static final Object LOCK = new Object();
	public static final LoadErrorAction STOP_ACTION = new LoadErrorAction(2, -9223372036854775807L);
	public static final LoadErrorAction FATAL_ACTION = new LoadErrorAction(3, -9223372036854775807L);
	/**
	 * A kind 3 holder with all three slots null; copy builds its kind 3 holders with the same
	 * constructor.
	 */
	public static final ComponentHolder EMPTY = new ComponentHolder(null, null, null, (byte) 3);
	public byte kind;
	public Object third;
	public Object first;
	public Object second;

	/**
	 * Creates the slots each kind needs from nothing: kind 7 gets a 16-entry LruCache, a map and a
	 * token; kind 15 gets the three NodeSets used by enqueue, isQueued and hasAnyEntries; kinds 18
	 * and 25 get only a map; kind 28 gets per-thread storage plus the lock object setValue uses;
	 * every other kind gets only third.
	 */
	public ComponentHolder(byte kind) {
		this.kind = kind;
		switch (kind) {
			case 7: {
				first = new LruCache(16);
				second = new MutableScatterMap();
				third = new SyncToken((byte) 26);
				return;
			}
			case 15:
				first = new NodeSet((byte) 17);
				second = new NodeSet((byte) 17);
				third = new NodeSet((byte) 17);
				return;
			case 18:
				first = new MutableScatterMap();
				return;
			case 25: {
				first = new MutableScatterMap();
				return;
			}
			case 28:
				// Starting from ThreadValues.EMPTY lets getValue read the table without a null
				// check; setValue swaps in a grown copy when a new thread writes.
				first = new AtomicReference<>(ThreadValues.EMPTY);
				second = new Object();
				return;
			default:
				third = new SyncToken((byte) 26);
				return;
		}
	}

	/**
	 * Each mask bit picks the holder's own slot over the argument: bit 1 keeps first, bit 2 keeps
	 * second, bit 4 keeps third. With mask 5, first and third come from holder and the middle
	 * value comes from the argument. The result is a new kind 3 holder, and holder itself is left
	 * unchanged.
	 */
	public static ComponentHolder copy(ComponentHolder holder, LeadValue lead, MiddleValue middle, TailValue tail, int mask) {
		LeadValue newLead = (mask & 1) != 0 ? (LeadValue) holder.first : lead;
		MiddleValue newMiddle = (mask & 2) != 0 ? (MiddleValue) holder.second : middle;
		TailValue newTail = (mask & 4) != 0 ? (TailValue) holder.third : tail;
		holder.getClass();
		return new ComponentHolder(newLead, newMiddle, newTail, (byte) 3);
	}

	/**
	 * The unlocked read skips the lock once the instance exists. The second read inside the lock
	 * stops two threads that both saw null from each building a holder.
	 */
	public static ComponentHolder getInstance(final Context context) {
		if (ComponentHolder.instance == null) {
			synchronized (ComponentHolder.LOCK) {
				if (ComponentHolder.instance == null) {
					ComponentHolder.instance = new ComponentHolder(context, (byte) 1);
				}
			}
		}
		return ComponentHolder.instance;
	}

	/**
	 * Adds view to the hidden list in third and hides its item's subtree from accessibility,
	 * saving the earlier importance so unhideView can restore it.
	 */
	public final void hideView(View view) {
		((ArrayList) third).add(view);
		ChildCallback callback = (ChildCallback) first;
		ItemHolder holder = callback.getChildViewHolder(view);
		if (holder != null) {
			View itemView = holder.itemView;
			RecyclerView recyclerView = callback.recyclerView;
			// A pending value takes priority over the view's current one, because during layout
			// the view may not yet carry the value last requested.
			int pending = holder.pendingImportance;
			if (pending != -1) {
				holder.importanceBeforeHidden = pending;
			} else {
				holder.importanceBeforeHidden = itemView.getImportantForAccessibility();
			}
			// While isComputingLayout() is true, the change is queued on pendingImportanceChanges
			// with pendingImportance instead of being applied to the view.
			if (recyclerView.isComputingLayout()) {
				holder.pendingImportance = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
				callback.pendingImportanceChanges.add(holder);
				return;
			}
			itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		}
	}

	/**
	 * Wraps reader in a new StreamInput on every call, but picks an extractor only the first time.
	 * Later calls reuse the extractor in second and only replace third, so getPosition follows the
	 * newest input.
	 */
	public final void prepareExtractor(DataReader reader, Uri uri, Map responseHeaders,
	                                   long position, long length, OutputFactory output)
			throws IOException {
		StreamInput input = new StreamInput(reader, position, length);
		this.third = input;
		if (this.second != null) {
			return;
		}
		StreamExtractor[] extractors = ((ExtractorFactory) this.first).create(uri, responseHeaders);
		int count = extractors.length;
		Checks.checkNonNegative("expectedSize", count);
		ArrayList descriptions = new ArrayList(count);
		StreamExtractor selected;
		// With a single candidate, no sniffing is done and that extractor is used as is.
		if (extractors.length == 1) {
			selected = extractors[0];
			this.second = selected;
		} else {
			for (StreamExtractor extractor : extractors) {
				try {
					// sniff reads through the peek position, which is reset to 0 after every
					// attempt, so the next candidate or the chosen extractor starts from the
					// beginning of the input.
					if (extractor.sniff(input)) {
						this.second = extractor;
						input.peekPosition = 0;
						break;
					}
					// Descriptions of the rejecting extractors are collected for the exception
					// thrown when none accepts the stream.
					descriptions.add(extractor.describe());
				} catch (EOFException e) {
					// Ran out of input while sniffing; the next extractor gets a try.
				} catch (Throwable e) {
					// Sniffing must not move the read position unless an extractor was chosen.
					StateChecks.verify(this.second != null || input.position == position);
					input.peekPosition = 0;
					throw e;
				}
				StateChecks.verify(this.second != null || input.position == position);
				input.peekPosition = 0;
			}
			selected = (StreamExtractor) this.second;
			// If candidates A and B both reject, the message lists their names joined by ", ", and
			// the exception carries both descriptions.
			if (selected == null) {
				Token joiner = new Token(", ");
				Iterator iterator = List.of(extractors).stream().map(new NameFunction((byte) 16)).iterator();
				StringBuilder names = new StringBuilder();
				joiner.appendTo(names, iterator);
				String message = "None of the available extractors (" + names.toString() + ") could read the stream.";
				uri.getClass();
				List built = List.copyOf(descriptions);
				throw new NoExtractorException(message, built);
			}
		}
		// Reached only on the call that chose the extractor, because a call that finds second
		// already set returns before this point.
		selected.init(output);
	}

	/**
	 * Inserts a MediaStore Downloads row with is_pending set to 1 and returns its content URI as a
	 * string. The caller writes through openOutputStream and then calls finishPending to clear the
	 * flag.
	 */
	public final String createPendingDownload(Transfer entry, String mimeType) throws IOException {
		String result;
		try {
			ContentValues values = new ContentValues();
			String name = entry.name;
			name.getClass();
			// A slash would be read as a folder separator, so each one becomes an underscore:
			// "a/b.txt" is stored as "a_b.txt".
			String displayName = name.replace('/', '_');
			displayName.getClass();
			values.put("_display_name", displayName);
			values.put("mime_type", MediaTypes.canonical(MediaTypes.parse(mimeType)).toString());
			// The relative path is the Downloads directory, plus "/" and saveFolder when
			// saveFolder is not null; listOfNotNull drops a null folder so no trailing slash
			// appears.
			values.put("relative_path",
					CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{Environment.DIRECTORY_DOWNLOADS, entry.saveFolder}), "/", "", "", -1, "...", null));
			values.put("is_pending", Integer.valueOf(1));
			Uri uri = ((Context) first).getContentResolver()
					.insert(MediaStore.Downloads.getContentUri("external_primary"), values);
			// insert returns null when the provider creates no row; that case is reported as an
			// IOException.
			if (uri == null) {
				throw new IOException("MediaStore wouldn't create the file");
			}
			result = uri.toString();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(Intrinsics.stringPlus("Storage refused: ", e.getMessage()), e);
		}
		result.getClass();
		return result;
	}

	public final boolean hasSecondValue() {
		return (BoundValue) second != null;
	}

	/**
	 * True when any of the three NodeSets filled by enqueue still holds a node.
	 */
	public final boolean hasAnyEntries() {
		return !((NodeSet) this.first).items.isEmpty() || !((NodeSet) this.third).items.isEmpty() || !((NodeSet) this.second).items.isEmpty();
	}

	/**
	 * Compares the State's current value by identity with the value captured at construction. When
	 * they are equal, the answer comes from the parent chain, so a change anywhere up the chain
	 * counts as a change.
	 */
	public final boolean isChanged() {
		if (((State) first).getValue() == third) {
			ComponentHolder parent = (ComponentHolder) second;
			if (parent == null || !parent.isChanged()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * GONE also removes the view's space from layout, not only its drawing.
	 */
	public final void onFailure(final Throwable t) {
		((View) this.first).setVisibility(View.GONE);
	}

	/**
	 * Opens the URI made by createPendingDownload in "wt" mode, which truncates any existing
	 * content. A null stream from the resolver counts as a failure.
	 */
	public final OutputStream openOutputStream(final String location) {
		try {
			location.getClass();
			try {
				final OutputStream stream = ((Context) this.first).getContentResolver().openOutputStream(Uri.parse(location), "wt");
				if (stream != null) {
					return stream;
				}
				throw new IOException("No stream to save to");
			}
			catch (IOException ex) {
				throw ex;
			}
			catch (Exception ex) {
				throw new IOException(Intrinsics.stringPlus("Storage refused: ", ex.getMessage()), ex);
			}
		}
		catch (Throwable thrown) {
			// sneakyThrow lets the IOException escape although the method declares no checked
			// exception.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * A still-queued earlier event is run at once before the new one is posted, so the
	 * LifecycleRegistry receives events in order. postAtFrontOfQueue puts the new event ahead of
	 * other pending main-thread work.
	 */
	public final void dispatch(Lifecycle.Event event) {
		PendingRunnable pending = (PendingRunnable) this.third;
		if (pending != null) {
			pending.run();
		}
		PendingRunnable next = new PendingRunnable((LifecycleRegistry) first, event);
		this.third = next;
		((Handler) second).postAtFrontOfQueue(next);
	}

	/**
	 * Walks the text from index to end through the emoji trie in second, one code point at a time.
	 * It calls callback.handle for each complete sequence, stopping after maxCount matches or when
	 * handle returns false, and returns callback.result().
	 */
	public final Object segmentEmoji(CharSequence sequence, int index, int end, int maxCount, boolean replaceAll, EmojiCallback callback) {
		MatchState match = new MatchState((EmojiNode) ((MultiSlotHolder) second).tertiaryRef);
		int codePoint = Character.codePointAt(sequence, index);
		int matched = 0;
		boolean keepGoing = true;
		scan: while (true) {
			int emojiStart = index;
			while (index < end && matched < maxCount && keepGoing) {
				// action 1 means no emoji starts here, 2 means the trie walk goes on, and 3 means
				// a sequence ended just before codePoint.
				EmojiNode child = (EmojiNode) match.current.children.get(codePoint);
				int action;
				if (match.state != 2) {
					if (child != null) {
						match.state = 2;
						match.current = child;
						match.count = 1;
						action = 2;
					} else {
						match.reset();
						action = 1;
					}
				} else if (child != null) {
					match.current = child;
					match.count++;
					action = 2;
				} else if (codePoint == 65038) {
					match.reset();
					action = 1;
				} else if (codePoint == 65039) {
					action = 2;
				} else {
					EmojiNode node = match.current;
					if (node.data != null) {
						// A one-code-point match is reported only when isFullyQualified holds; a
						// longer match that reaches a node with data is always reported.
						if (match.count == 1) {
							if (!match.isFullyQualified()) {
								match.reset();
								action = 1;
							} else {
								match.flushed = match.current;
								match.reset();
								action = 3;
							}
						} else {
							match.flushed = node;
							match.reset();
							action = 3;
						}
					} else {
						match.reset();
						action = 1;
					}
				}
				match.lastCodePoint = codePoint;
				if (action != 1) {
					if (action != 2) {
						if (action == 3) {
							// Unless replaceAll is set, a sequence the font can already draw is
							// skipped. index is not advanced on action 3, so the code point that
							// ended the match is examined again as a possible new start.
							if (!replaceAll && hasGlyphs(sequence, emojiStart, index, match.flushed.data)) {
								continue scan;
							}
							keepGoing = callback.handle(sequence, emojiStart, index, match.flushed.data);
							matched++;
							continue scan;
						}
						continue;
					}
					index = Character.charCount(codePoint) + index;
					if (index < end) {
						codePoint = Character.codePointAt(sequence, index);
					}
					continue;
				}
				// On action 1, the scan restarts one code point after where this attempt began, so
				// a failed multi-code-point prefix is rescanned from its second code point.
				index = Character.charCount(Character.codePointAt(sequence, emojiStart)) + emojiStart;
				if (index < end) {
					codePoint = Character.codePointAt(sequence, index);
				}
				continue scan;
			}
			// A match still open when the loop stops is reported under the same rules used inside
			// the loop.
			if (match.state == 2 && match.current.data != null && (match.count > 1 || match.isFullyQualified()) && matched < maxCount && keepGoing
					&& (replaceAll || !hasGlyphs(sequence, emojiStart, index, match.current.data))) {
				callback.handle(sequence, emojiStart, index, match.current.data);
			}
			return callback.result();
		}
	}

	/**
	 * Removes the request's key mapping and decrements that key's counter under the counter's own
	 * lock; a key with no counter is left alone.
	 */
	public final void releaseReference(RequestKey request) {
		TrackedKey key = (TrackedKey) ((HashMap) first).remove(request);
		key.getClass();
		final RefCounter counter = (RefCounter) ((RefRegistry) this.third).counters.get(key);
		if (counter != null) {
			synchronized (counter) {
				--counter.count;
			}
		}
	}

	/**
	 * The main thread's value lives in third and needs no lock. Any other thread looks up its slot
	 * by thread id: an existing slot is overwritten in place, and a new thread gets a copy of the
	 * table with its id added, which is swapped in. Writes are serialized on second so two new
	 * threads cannot both copy the same old table and lose an entry.
	 */
	public final void setValue(Object value) {
		long threadId = Thread.currentThread().getId();
		if (threadId == Looper.getMainLooper().getThread().getId()) {
			this.third = value;
			return;
		}
		synchronized (second) {
			ThreadValues values = (ThreadValues) ((AtomicReference) first).get();
			int index = values.indexOf(threadId);
			if (index < 0) {
				((AtomicReference) first).set(values.with(threadId, value));
			} else {
				values.slots[index] = value;
			}
		}
	}

	/**
	 * These setters and the matching getters all edit the single params object of the CanvasScope
	 * in third, so every user of that scope sees the change.
	 */
	public final void setCanvas(Canvas canvas) {
		((CanvasScope) third).params.canvas = canvas;
	}

	public final void setDensity(Density density) {
		((CanvasScope) third).params.density = density;
	}

	public final void setDirection(LayoutDirection direction) {
		((CanvasScope) third).params.direction = direction;
	}

	public final void setSize(long size) {
		((CanvasScope) third).params.size = size;
	}

	/**
	 * Acts only if view was in the hidden list. It restores the importance saved by hideView,
	 * deferring it during layout as hideView does, then resets the saved value to 0.
	 */
	public final void unhideView(final View view) {
		if (((ArrayList) this.third).remove(view)) {
			final ChildCallback callback = (ChildCallback) this.first;
			final ItemHolder holder = callback.getChildViewHolder(view);
			if (holder != null) {
				final RecyclerView recyclerView = callback.recyclerView;
				final int importance = holder.importanceBeforeHidden;
				if (recyclerView.isComputingLayout()) {
					holder.pendingImportance = importance;
					callback.pendingImportanceChanges.add(holder);
				}
				else {
					View itemView = holder.itemView;
					itemView.setImportantForAccessibility(importance);
				}
				holder.importanceBeforeHidden = 0;
			}
		}
	}

	/**
	 * Removes the callback in third from the list stored under key second, and writes the
	 * shortened list back only when callbacks remain.
	 */
	public final void unregister() {
		MutableScatterMap map = (MutableScatterMap) this.first;
		String key = (String) this.second;
		List list = (List) map.get(key);
		if (list != null) {
			list.remove((Function0) third);
			if (!list.isEmpty()) {
				map.set(key, list);
			}
		}
	}

	/**
	 * Sorts a node into the three NodeSets by change ordinal: 0 adds it to first and third, 1 to
	 * second and third, 2 to third when the node has an owner and to first otherwise, and 3 to
	 * third when owned and to second otherwise. Any other ordinal is unreachable.
	 */
	public final void enqueue(final TreeNode node, final NodeChange change) {
		final NodeSet firstQueue = (NodeSet) this.first;
		final NodeSet secondQueue = (NodeSet) this.second;
		final NodeSet thirdQueue = (NodeSet) this.third;
		switch (change.ordinal()) {
			default: {
				Fail.unreachable();
				break;
			}
			case 2: {
				if (node.owner != null) {
					thirdQueue.add(node);
					break;
				}
				firstQueue.add(node);
				break;
			}
			case 1: {
				secondQueue.add(node);
				thirdQueue.add(node);
				break;
			}
			case 0: {
				firstQueue.add(node);
				thirdQueue.add(node);
				break;
			}
			case 3: {
				if (node.owner != null) {
					thirdQueue.add(node);
				}
				else {
					secondQueue.add(node);
				}
				break;
			}
		}
	}

	/**
	 * Writes the whole remaining payload as one sample. Its time is the last unadjusted timestamp
	 * plus the offset, or the adjuster's first timestamp when none has been seen. Nothing is
	 * written while the time or the offset equals the sentinel value. When the offset differs from
	 * the format's subsampleOffsetUs, a rebuilt format is sent first and kept in first.
	 */
	@Override
	public final void consume(ParsableByteArray data) {
		((TimeAdjuster) this.second).getClass();
		TimeAdjuster adjuster = (TimeAdjuster) this.second;
		long timeUs;
		synchronized (adjuster) {
			long last = adjuster.lastUnadjusted;
			timeUs = last != -9223372036854775807L ? last + adjuster.offset : adjuster.firstTimestamp();
		}
		TimeAdjuster current = (TimeAdjuster) this.second;
		long offset;
		synchronized (current) {
			offset = current.offset;
		}
		if (timeUs != -9223372036854775807L && offset != -9223372036854775807L) {
			final Format format = (Format) this.first;
			if (offset != format.subsampleOffsetUs) {
				final Format.Builder builder = format.buildUpon();
				builder.subsampleOffsetUs = offset;
				Format updated = new Format(builder);
				this.first = updated;
				((SampleSink) this.third).format(updated);
			}
			final int size = data.bytesLeft();
			((SampleSink) this.third).sampleData(size, data);
			((SampleSink) this.third).sampleMetadata(timeUs, 1, size, 0, null);
		}
	}

	/**
	 * Must run before consume. It keeps the adjuster, opens a track under the next id, and
	 * announces the format built by the String constructor for kind 24.
	 */
	@Override
	public final void init(final TimeAdjuster adjuster, final OutputFactory output, final IdGenerator ids) {
		this.second = adjuster;
		ids.next();
		ids.check();
		SampleSink sink = output.track(ids.trackId, 5);
		this.third = sink;
		sink.format((Format) this.first);
	}

	/**
	 * index counts visible children only, and getOffset turns it into a real position; a negative
	 * index appends. The hidden bit is inserted at that position before the view is added, so the
	 * bucket stays aligned with the RecyclerView's children.
	 */
	public final void addView(View view, int index, boolean hidden) {
		ViewGroup recyclerView = ((ChildCallback) first).recyclerView;
		int offset;
		if (index < 0) {
			offset = recyclerView.getChildCount();
		} else {
			offset = getOffset(index);
		}
		((HiddenBucket) second).insert(offset, hidden);
		if (hidden) {
			hideView(view);
		}
		recyclerView.addView(view, offset);
		((ChildCallback) first).dispatchChildAttached(view);
	}

	/**
	 * Throws unless the child is temporarily detached or ignored, then clears flag 0x100, the same
	 * 256 that detachViewFromParent sets.
	 */
	public final void attachViewToParent(View view, int index, ViewGroup.LayoutParams params, boolean hidden) {
		RecyclerView recyclerView = ((ChildCallback) first).recyclerView;
		int offset;
		if (index < 0) {
			offset = recyclerView.getChildCount();
		} else {
			offset = getOffset(index);
		}
		((HiddenBucket) second).insert(offset, hidden);
		if (hidden) {
			hideView(view);
		}
		ItemHolder holder = ((ChildCallback) first).getChildViewHolder(view);
		if (holder != null) {
			if (!holder.isTmpDetached() && !holder.shouldIgnore()) {
				throw new IllegalArgumentException("Called attach on a child which is not detached: " + holder + " " + recyclerView);
			}
			holder.flags &= ~0x100;
		}
		((ChildCallback) first).attachViewToParent(view, offset, params);
	}

	/**
	 * True only for a node that has an owner and is present in first or second; third is not
	 * checked.
	 */
	public final boolean isQueued(final TreeNode node) {
		final int detached = node.owner == null ? 1 : 0;
		final int queued = !((NodeSet) this.first).items.contains(node) && !((NodeSet) this.second).items.contains(node) ? 0 : 1;
		return detached == 0 && queued != 0;
	}

	/**
	 * Drops the hidden bit for the child's position and marks its holder with flag 256. Detaching
	 * an already detached child throws unless the holder is ignored.
	 */
	public final void detachViewFromParent(int index) {
		int offset = getOffset(index);
		((HiddenBucket) second).remove(offset);
		RecyclerView recyclerView = ((ChildCallback) first).recyclerView;
		View child = recyclerView.getChildAt(offset);
		if (child != null) {
			ItemHolder holder = ((ChildCallback) first).getChildViewHolder(child);
			if (holder != null) {
				if (holder.isTmpDetached() && !holder.shouldIgnore()) {
					throw new IllegalArgumentException("called detach on an already detached child " + holder + " " + recyclerView);
				}
				holder.addFlags(256);
			}
		}
		((ChildCallback) first).detachViewFromParent(offset);
	}

	/**
	 * Gives up what an entry holds on its source; an entry whose sourceUri is null is left as is.
	 */
	public final void releaseEntry(Transfer entry) {
		entry.getClass();
		String location = entry.sourceUri;
		if (location != null) {
			// A local file is deleted. Anything else is a content URI whose persisted read grant
			// is given back.
			if (entry.localCopy) {
				new File(location).delete();
				return;
			}
			try {
				((Context) first).getContentResolver().releasePersistableUriPermission(Uri.parse(location), Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} catch (SecurityException e) {
				// The permission was not held.
			}
		}
	}

	/**
	 * Collects the Initializer classes named in metadata into second, then starts each through
	 * doInitialize with one shared in-progress set. A dependency shared by several classes is
	 * therefore created once and then read from the cache.
	 */
	public final void discoverAndInitialize(Bundle metadata) {
		HashSet discovered = (HashSet) this.second;
		String startup = ((Context) third).getString(R.string.androidx_startup);
		if (metadata != null) {
			try {
				HashSet initializing = new HashSet<>();
				// Only metadata entries whose value equals the androidx_startup string are treated
				// as class names. Classes that are not Initializer are ignored, and an
				// unknown name fails startup.
				for (String key : metadata.keySet()) {
					if (startup.equals(metadata.getString(key, null))) {
						Class type = Class.forName(key);
						if (Initializer.class.isAssignableFrom(type)) {
							discovered.add(type);
						}
					}
				}
				for (Class type : (HashSet<Class>) discovered) {
					doInitialize(type, initializing);
				}
			} catch (ClassNotFoundException e) {
				throw new StartupException(e);
			}
		}
	}

	@Override
	public final BufferedSink secondary() {
		return (BufferedSink) this.third;
	}

	/**
	 * primary and secondary return the okio buffers built around the socket's source and sink by
	 * the MultiSlotHolder constructor.
	 */
	@Override
	public final BufferedSource primary() {
		return (BufferedSource) this.second;
	}

	/**
	 * Works depth first. A class already in first is answered from that cache. Otherwise the class
	 * is marked in initializing, its dependencies start first, and then create runs and its result
	 * is cached. Meeting a class still in initializing means a cycle, for example A depends on B
	 * and B depends on A.
	 */
	public final Object doInitialize(Class type, HashSet initializing) {
		HashMap initialized = (HashMap) this.first;
		boolean tracing = androidx.tracing.Trace.isEnabled();
		Object result;
		try {
			if (tracing) {
				Trace.beginSection(TraceNames.truncate(type.getSimpleName()));
			}
			if (initializing.contains(type)) {
				String message = "Cannot initialize " + type.getName() + ". Cycle detected.";
				throw new IllegalStateException(message);
			}
			if (!initialized.containsKey(type)) {
				initializing.add(type);
				try {
					Initializer component = (Initializer) type.getDeclaredConstructor().newInstance();
					List dependencies = component.dependencies();
					if (!dependencies.isEmpty()) {
						for (Class dependency : (List<Class>) dependencies) {
							if (!initialized.containsKey(dependency)) {
								doInitialize(dependency, initializing);
							}
						}
					}
					result = component.create((Context) third);
					initializing.remove(type);
					initialized.put(type, result);
				} catch (Throwable e) {
					throw new StartupException(e);
				}
			} else {
				result = initialized.get(type);
			}
		} finally {
			Trace.endSection();
		}
		return result;
	}

	/**
	 * Clears is_pending on the row made by createPendingDownload, which makes the finished
	 * download visible to other apps.
	 */
	public final void finishPending(final String location) {
		try {
			location.getClass();
			try {
				final ContentValues contentValues = new ContentValues();
				contentValues.put("is_pending", Integer.valueOf(0));
				((Context) this.first).getContentResolver().update(Uri.parse(location), contentValues, null, null);
			}
			catch (Exception ex) {
				throw new IOException(Intrinsics.stringPlus("Storage refused: ", ex.getMessage()), ex);
			}
		}
		catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Reads without the lock: the reference always points to a whole table, so a reader sees
	 * either the old table or the new one. A thread with no entry gets null.
	 */
	public final Object getValue() {
		long threadId = Thread.currentThread().getId();
		if (threadId == Looper.getMainLooper().getThread().getId()) {
			return third;
		}
		ThreadValues values = (ThreadValues) ((AtomicReference) first).get();
		int index = values.indexOf(threadId);
		if (index >= 0) {
			return values.slots[index];
		}
		return null;
	}

	public final Canvas getCanvas() {
		return ((CanvasScope) third).params.canvas;
	}

	/**
	 * index counts visible children only, mapped through getOffset.
	 */
	public final View getChildAt(final int index) {
		final int offset = this.getOffset(index);
		return ((ChildCallback) this.first).recyclerView.getChildAt(offset);
	}

	/**
	 * Counts visible children only: 5 children with 2 hidden gives 3.
	 */
	public final int getChildCount() {
		return ((ChildCallback) this.first).recyclerView.getChildCount() - ((ArrayList) this.third).size();
	}

	/**
	 * The converted list is rebuilt only when LocaleList.getDefault returns a different object
	 * from the one cached in first, compared by identity. third is the lock that guards both
	 * cached slots.
	 */
	public final androidx.compose.ui.text.intl.LocaleList getLocales() {
		final LocaleList current = LocaleList.getDefault();
		androidx.compose.ui.text.intl.LocaleList locales;
		synchronized (this.third) {
			locales = (androidx.compose.ui.text.intl.LocaleList) this.second;
			if (locales == null || current != this.first) {
				int size = current.size();
				ArrayList entries = new ArrayList<>(size);
				for (int i = 0; i < size; ++i) {
					entries.add(new Locale(current.get(i)));
				}
				locales = new androidx.compose.ui.text.intl.LocaleList(entries);
				this.first = current;
				this.second = locales;
			}
		}
		return locales;
	}

	/**
	 * Returns -1 until prepareExtractor has supplied an input.
	 */
	public final long getPosition() {
		StreamInput input = (StreamInput) this.third;
		if (input != null) {
			return input.position;
		}
		return -1L;
	}

	@Override
	public final String toString() {
		switch (this.kind) {
			case 12:
				return ((HiddenBucket) this.second).toString() + ", hidden list:" + ((ArrayList) this.third).size();
			// Walks the linked values after the head in second. An array prints through
			// deepToString with the outer brackets cut off, so an int array {1, 2} appears as "[1,
			// 2]". A name "Foo" with values 1 and null gives "Foo{1, null}".
			case 22: {
				final StringBuilder builder = new StringBuilder(32);
				builder.append((String) this.first);
				builder.append('{');
				LinkedValue holder = (LinkedValue) this.second;
				String separator = "";
				while (true) {
					holder = (LinkedValue) holder.next;
					if (holder == null) {
						return builder.append('}').toString();
					}
					final Object value = holder.value;
					builder.append(separator);
					if (value != null && value.getClass().isArray()) {
						String text = Arrays.deepToString(new Object[] {value});
						builder.append(text, 1, text.length() - 1);
					} else {
						builder.append(value);
					}
					separator = ", ";
				}
			}
			default:
				return super.toString();
		}
	}

	/**
	 * Maps an index among visible children to a real child position. At each guess offset, offset
	 * minus the hidden children before it gives the visible count, and the gap diff to index is
	 * added until it closes; hidden children at that spot are then skipped. Example: four children
	 * with child 1 hidden and index 1 gives diff 0 at offset 1, and child 1 is hidden, so the
	 * result is 2. Returns -1 for a negative index or when no match is found.
	 */
	public final int getOffset(int index) {
		HiddenBucket bucket = (HiddenBucket) this.second;
		if (index >= 0) {
			int childCount = ((ChildCallback) first).recyclerView.getChildCount();
			int diff;
			for (int offset = index; offset < childCount; offset += diff) {
				diff = index - (offset - bucket.countOnesBefore(offset));
				if (diff == 0) {
					// Skip past hidden children.
					for (; bucket.get(offset); offset++) {}
					return offset;
				}
			}
		}
		return -1;
	}

	public final long getSize() {
		return ((CanvasScope) third).params.size;
	}

	public final View getUnfilteredChildAt(int index) {
		return ((ChildCallback) first).recyclerView.getChildAt(index);
	}

	public final int getUnfilteredChildCount() {
		return ((ChildCallback) this.first).recyclerView.getChildCount();
	}

	/**
	 * The answer is cached in bits of data.flags: 1 means the font has no glyph and 2 means it has
	 * one. Paint.hasGlyph is asked only while both bits are 0, using a StringBuilder reused per
	 * thread; bit 4 is kept across the update.
	 */
	public final boolean hasGlyphs(CharSequence sequence, int start, int end, EmojiEntry data) {
		if ((data.flags & 3) == 0) {
			GlyphChecker checker = (GlyphChecker) this.third;
			MetadataTable table = data.item();
			int offset = table.fieldOffset(8);
			if (offset != 0) {
				table.buffer.getShort(offset + table.position);
			}
			checker.getClass();
			ThreadLocal builders = GlyphChecker.BUILDERS;
			if (builders.get() == null) {
				builders.set(new StringBuilder());
			}
			StringBuilder builder = (StringBuilder) builders.get();
			builder.setLength(0);
			for (; start < end; start++) {
				builder.append(sequence.charAt(start));
			}
			boolean hasGlyph = checker.paint.hasGlyph(builder.toString());
			int kept = data.flags & 4;
			data.flags = hasGlyph ? kept | 2 : kept | 1;
		}
		return (data.flags & 3) == 2;
	}

	public ComponentHolder(Object first, Object second, Object third, byte kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public ComponentHolder(CompletionTask completionTask) {
		this.kind = (byte) 23;
		this.first = new RefQueue(0);
		this.second = new TextLayoutBuilder((byte) 1);
		this.third = new TaskBinding(this, completionTask, (byte) 6);
	}

	/**
	 * dispatch feeds the LifecycleRegistry in first, posting through the main-looper Handler in
	 * second.
	 */
	public ComponentHolder(SystemForegroundService systemForegroundService) {
		this.kind = (byte) 27;
		this.first = new LifecycleRegistry(systemForegroundService);
		this.second = new Handler(Looper.getMainLooper());
	}

	public ComponentHolder(Object first, byte kind) {
		this.kind = kind;
		this.first = first;
	}

	public ComponentHolder(MultiSlotHolder socket) {
		this.kind = (byte) 9;
		this.first = socket;
		Source source = (Source) socket.quaternaryRef;
		source.getClass();
		this.second = Okio.buffer(source);
		Sink sink = (Sink) socket.tertiaryRef;
		sink.getClass();
		this.third = Okio.buffer(sink);
	}

	/**
	 * second holds one hidden bit per child position and third holds the hidden views; getOffset,
	 * getChildCount and toString read both.
	 */
	public ComponentHolder(ChildCallback callback) {
		this.kind = (byte) 12;
		this.first = callback;
		this.second = new HiddenBucket();
		this.third = new ArrayList<>();
	}

	/**
	 * second is computed on first use with no synchronization, as LazyThreadSafetyMode.NONE gives.
	 */
	public ComponentHolder(View view) {
		this.kind = (byte) 19;
		this.first = view;
		LazyInit init = new LazyInit(this, (byte) 26);
		this.second = LazyKt.lazy(LazyThreadSafetyMode.NONE, init);
		this.third = new SoftwareKeyboardControllerCompat(view);
	}

	public ComponentHolder(CanvasScope scope) {
		this.kind = (byte) 11;
		this.third = scope;
		this.first = new NodeSet(this, (byte) 8);
	}

	/**
	 * Kind 6 keeps the context and two directories under the app's files dir. Other kinds set up
	 * startup state: the application context, the set of discovered classes, and the map of
	 * initialized results.
	 */
	public ComponentHolder(Context context,
	                       byte kind) {
		this.kind = kind;
		switch (kind) {
			case 6: {
				this.first = context;
				this.second = new File(context.getFilesDir(), "encrypted-downloads");
				this.third = new File(context.getFilesDir(), "pending-uploads");
				return;
			}
			default:
				// getApplicationContext gives the process-wide context, which suits a holder
				// stored in the static singleton.
				this.third = context.getApplicationContext();
				this.second = new HashSet<>();
				this.first = new HashMap<>();
				return;
		}
	}

	/**
	 * Each excluded code point sequence is run through segmentEmoji once, with replaceAll set and
	 * at most one match, and the match is handed to a token callback built for that text.
	 */
	public ComponentHolder(MultiSlotHolder metadataRepo, EmojiCompat.SpanFactory spanFactory, GlyphChecker checker, Set exclusions) {
		this.kind = (byte) 16;
		this.first = spanFactory;
		this.second = metadataRepo;
		this.third = checker;
		if (!exclusions.isEmpty()) {
			for (int[] codePoints : (Set<int[]>) exclusions) {
				String text = new String(codePoints, 0, codePoints.length);
				Token token = new Token(text, (byte) 1);
				segmentEmoji(text, 0, text.length(), 1, true, token);
			}
		}
	}

	/**
	 * The chain holds the given stages followed by a silence stage and a speed stage, both reset
	 * to neutral values such as speed and pitch 1.0; second and third keep direct references to
	 * those last two stages.
	 */
	public ComponentHolder(SoundStage[] stages) {
		this.kind = (byte) 13;
		final SilenceStage silence = new SilenceStage();
		silence.state = 0;
		silence.bufferSize = 0;
		silence.paddingSize = 0;
		silence.padding = silence.buffer = MediaUtil.EMPTY;
		final SpeedStage speed = new SpeedStage();
		speed.speed = 1.0f;
		speed.pitch = 1.0f;
		StageFormat notSet = StageFormat.NOT_SET;
		speed.pendingInputFormat = notSet;
		speed.pendingOutputFormat = notSet;
		speed.inputFormat = notSet;
		speed.outputFormat = notSet;
		speed.outputBuffer = speed.buffer = SoundStage.EMPTY_BUFFER;
		SoundStage[] chain = new SoundStage[stages.length + 2];
		this.first = chain;
		System.arraycopy(stages, 0, chain, 0, stages.length);
		this.second = silence;
		this.third = speed;
		chain[stages.length] = silence;
		chain[stages.length + 1] = speed;
	}

	/**
	 * Kind 22 starts a linked list whose head is both second and third, so toString skips the
	 * head. Kind 24 builds a "video/mp2t" container format with name as the sample MIME type. Any
	 * other kind becomes kind 2, holding a single-thread executor whose thread is named after
	 * name.
	 */
	public ComponentHolder(String name, byte kind) {
		this.kind = kind;
		switch (kind) {
			case 22:
				this.third = this.second = new LinkedValue();
				this.first = name;
				return;
			case 24: {
				Format.Builder builder = new Format.Builder();
				builder.containerMimeType = MimeUtil.normalize("video/mp2t");
				builder.sampleMimeType = MimeUtil.normalize(name);
				this.first = new Format(builder);
				return;
			}
			default: {
				String threadName = "ExoPlayer:Loader:".concat(name);
				ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory(threadName, false));
				LoaderPolicy policy = new LoaderPolicy((byte) 11);
				// Holds the loader's executor under kind 2.
				this.kind = (byte) 2;
				this.first = new LoaderExecutor(service, policy);
				return;
			}
		}
	}

	/**
	 * Captures the state's value now, so isChanged can compare against it later.
	 */
	public ComponentHolder(State source, ComponentHolder parent) {
		this.kind = (byte) 29;
		this.first = source;
		this.second = parent;
		this.third = source.getValue();
	}

	/**
	 * Registers a stream event callback on the output's track, delivered through an executor on a
	 * handler created here.
	 */
	public ComponentHolder(AudioOutput output) {
		this.kind = (byte) 8;
		this.third = output;
		Handler handler = MediaUtil.createHandler(null);
		this.first = handler;
		StreamCallback callback = new StreamCallback(this);
		this.second = callback;
		output.track.registerStreamEventCallback(new HandlerExecutor(handler, (byte) 0), callback);
	}

	public ComponentHolder(RefRegistry registry, TrackedKey key) {
		this.kind = (byte) 14;
		this.third = registry;
		this.first = new HashMap<>();
		this.second = key;
	}

	public ComponentHolder(TransitionHost host, View view, ViewGroup group) {
		this.kind = (byte) 0;
		this.third = host;
		this.first = view;
		this.second = group;
	}

	/**
	 * Keeps the context only through a weak reference; the device-id listener it registers runs on
	 * a handler made from the engine's clock and looper.
	 */
	public ComponentHolder(PlayerEngine engine, Context context) {
		this.kind = (byte) 17;
		this.third = engine;
		this.first = new WeakReference<>(context);
		DeviceIdListener listener = new DeviceIdListener(this);
		this.second = listener;
		HandlerWrapper handler = engine.clock.createHandler(engine.looper, null);
		context.registerDeviceIdChangeListener(new HandlerExecutor(handler, (byte) 1), listener);
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
