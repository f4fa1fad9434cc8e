/*
 * Keeps an Android Magnifier in step with a source center that is supplied as a function of
 * density and placed relative to this node's position in the root. onGloballyPositioned stores
 * layout coordinates in snapshot state, and a derived state built from ObserverBlock turns them
 * into an anchor offset. updateMagnifier combines that anchor with the source center, builds the
 * magnifier if there is none, and shows it there. onAttach starts read observation and launches
 * AttachBlock alongside a rendezvous channel that draw signals after each frame. Size changes go
 * to onSizeChanged in dp, deduplicated against the last reported size.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;
import androidx.compose.foundation.Magnifier_androidKt;
import androidx.compose.foundation.PlatformMagnifierFactory;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DelegatableNode_androidKt;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;
import androidx.compose.ui.node.ObserverModifierNode;
import androidx.compose.ui.node.ObserverModifierNodeKt;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Drives an Android Magnifier. It is created on the first usable center, hidden while a center is
 * unspecified, and dismissed on detach.
 *
 * A copy of Compose foundation's MagnifierNode (text-field default), named as there.
 */
public final class MagnifierNode extends Modifier.Node implements DrawModifierNode, GlobalPositionAwareModifierNode, ObserverModifierNode, SemanticsModifierNode {
    /**
     * Last computed center in root, or the unspecified sentinel when the source center or the
     * anchor is unspecified.
     */
    public long sourceCenterInRoot;
    public long size;
    public Density density;
    /**
     * Null until the first usable center, and again after onDetach. Its value field holds the
     * android.widget.Magnifier.
     */
    public MagnifierWrapper magnifierWrapper;
    /**
     * Last pixel size reported, stored as the packed long from the wrapper. Null until the first
     * report.
     */
    public SizeValue previousSize;
    /**
     * view and density are resolved on first need through requireView and requireDensity, then
     * cached.
     */
    public View view;

    /**
     * Called with the current density. It must return an Offset, since updateMagnifier casts the
     * result.
     */
    public Function1 sourceCenter;

    public Function1 onSizeChanged;

    /**
     * NaN means not set for zoom, cornerRadius and elevation. The builder branch skips every NaN
     * value, and updateMagnifier skips a NaN zoom.
     */
    public float zoom;
    public float cornerRadius;
    public float elevation;

    /**
     * Set to true by the constructor, so recreateMagnifier builds the plain Magnifier unless this
     * is changed.
     */
    public boolean useTextDefault;
    public boolean clippingEnabled;

    public PlatformMagnifierFactory platformMagnifierFactory;

    /**
     * With neverEqualPolicy, each setValue counts as a change even for the same coordinates
     * object, so readers recompute after every positioning pass.
     */
    public final MutableState layoutCoordinates;
    public State anchorPositionInRootState;

    /**
     * Created in onAttach. While it is null, draw sends nothing.
     */
    public Channel drawSignalChannel;

    public MagnifierNode(Function1 sourceCenter, Function1 onSizeChanged, PlatformMagnifierFactory platformMagnifierFactory) {
        this.sourceCenter = sourceCenter;
        this.onSizeChanged = onSizeChanged;
        this.zoom = Float.NaN;
        this.useTextDefault = true;
        // Size and sourceCenterInRoot start at the packed sentinel that recreateMagnifier and
        // updateMagnifier treat as unspecified.
        this.size = 9205357640488583168L;
        this.cornerRadius = Float.NaN;
        this.elevation = Float.NaN;
        this.clippingEnabled = true;
        this.platformMagnifierFactory = platformMagnifierFactory;
        SnapshotMutationPolicy policy = SnapshotStateKt.neverEqualPolicy();
        this.layoutCoordinates = SnapshotStateKt.mutableStateOf(null, policy);
        this.sourceCenterInRoot = 9205357640488583168L;
    }

    @Override
    public final void draw(ContentDrawScope scope) {
        // Content is drawn before the signal is sent, so the signal follows a completed frame.
        scope.drawContent();

        SendChannel drawSignalChannel = this.drawSignalChannel;
        if (drawSignalChannel != null) {
            ChannelOps.trySend(drawSignalChannel, Unit.INSTANCE);
        }
    }

    /**
     * Does nothing until both a magnifier wrapper and a density exist.
     */
    public final void updateSizeIfNecessary() {
        MagnifierWrapper magWrapper = this.magnifierWrapper;
        if (magWrapper != null) {
            Density density = this.density;
            if (density != null) {
                long currentSize = magWrapper.getSize();
                SizeValue previousSize = this.previousSize;
                // A null previousSize forces the first report. After that, the provider is called only
                // when the magnifier size differs from the last one reported.
                if (previousSize == null || currentSize != previousSize.value) {
                    Function1 onSizeChanged = this.onSizeChanged;
                    if (onSizeChanged != null) {
                        // The wrapper's pixel size is converted to a dp size and passed to the
                        // callback wrapped in a CenterValue.
                        long sizeDp = GeometryOps.toDpSize(density, GeometryOps.toSize(magWrapper.getSize()));
                        onSizeChanged.invoke(new CenterValue(sizeDp));
                    }
                    // The pixel size is stored, not the dp value, because the next call compares
                    // it against the wrapper's raw size.
                    long newSize = magWrapper.getSize();
                    this.previousSize = new SizeValue(newSize);
                }
            }
        }
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver receiver) {
        // The position key's value is an ObserverBlock of kind 1 over this node.
        receiver.set((SemanticsPropertyKey) Magnifier_androidKt.getMagnifierPositionInRoot(), new ObserverBlock(this, (byte)1));
    }

    @Override
    public final void onDetach() {
        MagnifierWrapper magWrapper = this.magnifierWrapper;
        if (magWrapper != null) {
            Magnifier magnifier = (Magnifier) magWrapper.value;
            // The magnifier is dismissed and the reference dropped, so the next updateMagnifier
            // after a reattach builds a fresh one.
            magnifier.dismiss();
        }
        this.magnifierWrapper = null;
    }

    @Override
    public final void onGloballyPositioned(LayoutCoordinates coordinates) {
        // Writing the state notifies every reader of it, including the derived anchor position.
        this.layoutCoordinates.setValue(coordinates);
    }

    @Override
    public final void onAttach() {
        // Runs once at attach so the reads made in ObserverBlock are observed from the start.
        this.onObservedReadsChanged();
        // Capacity 0 with SUSPEND makes a rendezvous channel: a value passes only to a receiver
        // that is already waiting.
        Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.drawSignalChannel = channel;
        CoroutineScope coroutineScope = getCoroutineScope();
        // With UNDISPATCHED, AttachBlock starts running at once on the calling thread, up to its
        // first suspension.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new AttachBlock(this, null, (byte)1));
    }

    public final void recreateMagnifier() {
        // Any existing magnifier is dismissed before it is replaced, so two are never shown at
        // once.
        MagnifierWrapper magWrapper = this.magnifierWrapper;
        if (magWrapper != null) {
            Magnifier magnifier = (Magnifier) magWrapper.value;
            magnifier.dismiss();
        }
        View view = this.view;
        if (view == null) {
            view = DelegatableNode_androidKt.requireView(this);
        }
        this.view = view;
        Density density = this.density;
        if (density == null) {
            density = DelegatableNodeKt.requireDensity(this);
        }
        this.density = density;

        Magnifier magnifier;
        boolean useTextDefault = this.useTextDefault;
        long size = this.size;
        float cornerRadius = this.cornerRadius;
        float elevation = this.elevation;
        boolean clippingEnabled = this.clippingEnabled;
        float zoom = this.zoom;

        MagnifierWrapper newMagWrapper;
        // With useTextDefault set, the plain Magnifier is built and size, corner radius,
        // elevation, zoom and clippingEnabled are all ignored.
        if (useTextDefault) {
            magnifier = new Magnifier(view);
            newMagWrapper = new MagnifierWrapper(magnifier, (byte)5);
        } else {
            // Size, corner radius and elevation are converted from dp to pixels using the cached
            // density.
            long sizePx = GeometryOps.toSizePx(density, size);
            float cornerRadiusPx = GeometryOps.toPx(density, cornerRadius);
            float elevationPx = GeometryOps.toPx(density, elevation);

            Magnifier.Builder builder = new Magnifier.Builder(view);

            // the size is packed as two floats; the unspecified value is skipped
            if (sizePx != 9205357640488583168L) {
                int widthInt = (int) (sizePx >> 32);
                float widthPx = Float.intBitsToFloat(widthInt);
                int heightInt = (int) (sizePx & 0xFFFFFFFFL);
                float heightPx = Float.intBitsToFloat(heightInt);
                builder.setSize(MathKt.roundToInt(widthPx), MathKt.roundToInt(heightPx));
            }
            if (!Float.isNaN(cornerRadiusPx)) {
                builder.setCornerRadius(cornerRadiusPx);
            }
            if (!Float.isNaN(elevationPx)) {
                builder.setElevation(elevationPx);
            }
            if (!Float.isNaN(zoom)) {
                builder.setInitialZoom(zoom);
            }
            // Clipping is set on every built magnifier, unlike the optional values above.
            builder.setClippingEnabled(clippingEnabled);

            magnifier = builder.build();
            newMagWrapper = new MagnifierWrapper(magnifier, (byte)5);
        }
        // The new wrapper must be stored before the size update, because updateSizeIfNecessary
        // reads this field.
        this.magnifierWrapper = newMagWrapper;

        // Reports the new magnifier's size at once, because previousSize is compared against the new
        // wrapper.
        this.updateSizeIfNecessary();
    }

    public final long getAnchorPositionInRoot() {
        // The derived state recomputes only when a state it read changes, such as
        // layoutCoordinates.
        State anchorPositionInRootState = this.anchorPositionInRootState;
        if (anchorPositionInRootState == null) {
            ObserverBlock observerBlock = new ObserverBlock(this, (byte) 2);
            // The derived center is built on first use and then cached in anchorPositionInRootState.
            State state = SnapshotStateKt.derivedStateOf(observerBlock);
            this.anchorPositionInRootState = state;
            anchorPositionInRootState = state;
        }
        Offset value = (Offset) anchorPositionInRootState.getValue();
        return value.getPackedValue();
    }

    public final void updateMagnifier() {
        // Density is resolved and cached here if recreateMagnifier has not run yet.
        Density density = this.density;
        if (density == null) {
            density = DelegatableNodeKt.requireDensity(this);
            this.density = density;
        }
        Function1 sourceCenter = this.sourceCenter;
        Offset value = (Offset) sourceCenter.invoke(density);

        long sourceCenterOffset = value.getPackedValue();
        // Both values are masked before comparing with the sentinel. If either is unspecified, the
        // magnifier is dismissed but the wrapper is kept, so a later usable center shows it again
        // without rebuilding.
        if ((sourceCenterOffset & 0x7fff_ffff_7fff_ffffL) == 9205357640488583168L || (getAnchorPositionInRoot() & 0x7fff_ffff_7fff_ffffL) == 9205357640488583168L) {
            this.sourceCenterInRoot = 9205357640488583168L;

            MagnifierWrapper magWrapper = this.magnifierWrapper;
            if (magWrapper != null) {
                ((Magnifier) magWrapper.value).dismiss();
                return;
            }
            return;
        }

        // The stored center combines the anchor in root with the source center.
        // getAnchorPositionInRoot is read a second time here from the cached derived state.
        this.sourceCenterInRoot = GeometryOps.combine(getAnchorPositionInRoot(), sourceCenterOffset);

        // The magnifier is built only when none exists, so a center change alone never recreates
        // it.
        if (this.magnifierWrapper == null) {
            this.recreateMagnifier();
        }

        MagnifierWrapper magWrapper = this.magnifierWrapper;
        if (magWrapper != null) {
            long targetOffset = this.sourceCenterInRoot;
            float zoom = this.zoom;
            Magnifier magnifier = (Magnifier) magWrapper.value;
            // A set zoom is reapplied on every update, not only when the magnifier is built.
            if (!Float.isNaN(zoom)) {
                magnifier.setZoom(zoom);
            }

            // the origin is always unspecified, so only the second branch runs
            if ((0x7fffffff7fffffffL & 0x7fc000007fc00000L) != 9205357640488583168L) {
                int xCoord = (int) (targetOffset >> 32);
                float x = Float.intBitsToFloat(xCoord);
                int yCoord = (int) (targetOffset & 0xFFFFFFFFL);
                float y = Float.intBitsToFloat(yCoord);
                long originPacked = 9205357640488583168L;
                int originXInt = (int) (originPacked >> 32);
                float originX = Float.intBitsToFloat(originXInt);
                int originYInt = (int) (originPacked & 0xFFFFFFFFL);
                float originY = Float.intBitsToFloat(originYInt);
                magnifier.show(x, y, originX, originY);
            } else {
                // The high 32 bits of the packed offset are x and the low 32 bits are y, each read
                // back as a float.
                magnifier.show(Float.intBitsToFloat((int) (targetOffset >> 32)), Float.intBitsToFloat((int) (targetOffset & 0xFFFFFFFFL)));
            }
        }

        // Runs after show, so a size the magnifier settles on during this update is reported.
        this.updateSizeIfNecessary();
    }

    @Override
    public final void onObservedReadsChanged() {
        // observeReads runs ObserverBlock kind 0 and calls onObservedReadsChanged again when any
        // snapshot state it read changes, which re-registers the observation.
        ObserverModifierNodeKt.observeReads(this, (Function0) new ObserverBlock(this, (byte)0));


    }
}
