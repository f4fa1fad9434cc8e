/*
 * Holds one file transfer as an immutable record: its id, kind, name, MIME type, size, locations,
 * flags, status, error and retry counters. It is built three ways. The kotlinx.serialization
 * constructor fills absent fields with defaults. The defaults constructor always assigns a fresh
 * random UUID. copy keeps the identity and location fields and replaces the progress fields.
 * equals, hashCode and toString cover all 21 fields.
 */
package unnamed;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Equality and hashing use every field, so two transfers with the same id but a different status
 * are unequal.
 */
public final class Transfer {
    public final String targetUri;
    public final String transferId;
    public final String error;
    public final String mimeType;
    public final String decryptedUri;
    public final String folderId;
    public final Long firstAttemptAt;
    public final String uploadedFileId;
    public final boolean sourceReady;
    public final boolean batched;
    public final String sourceUri;
    public final boolean encrypted;
    public final String replacesFileId;
    public final Long size;
    public final String saveFolder;
    public final String fileId;
    public final int attempts;
    /**
     * Defaults to Pending when missing from serialized data. hashCode calls status.hashCode()
     * directly, so status must not be null.
     */
    public final TransferStatus status;
    public final String name;
    public final TransferKind kind;
    public final boolean localCopy;

    public static final TransferCompanion Companion = new TransferCompanion();
    /**
     * Filled in the static block below, with one slot per field in declaration order.
     */
    public static final Lazy[] childSerializers;

    // Each bit of seen marks a field that was present in the serialized form.
    public Transfer(int seen, String transferId, TransferKind kind, String name, String mimeType, Long size, String folderId, String sourceUri, boolean localCopy, boolean encrypted, String fileId, String targetUri, String decryptedUri, String saveFolder, boolean batched, String replacesFileId, boolean sourceReady, String uploadedFileId, TransferStatus status, String error, int attempts, Long firstAttemptAt) {
        // Bits 2 and 4 (kind and name) are required: seen & 6 must equal 6, or a missing-field
        // exception is thrown with the descriptor. Example: seen = 6 gives a random id, mimeType
        // 'application/octet-stream', status Pending and attempts 0.
        if (6 != (seen & 6)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 6, TransferSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            // An absent id (bit 1 clear) gets a fresh random UUID, so decoding the same id-less
            // data twice yields two unequal transfers.
            if ((seen & 1) == 0) {
                this.transferId = UUID.randomUUID().toString();
            } else {
                this.transferId = transferId;
            }

            // kind and name are copied with no bit check, because the guard above already demanded
            // both.
            this.kind = kind;
            this.name = name;
            if ((seen & 8) == 0) {
                this.mimeType = "application/octet-stream";
            } else {
                this.mimeType = mimeType;
            }

            if ((seen & 16) == 0) {
                this.size = null;
            } else {
                this.size = size;
            }

            if ((seen & 32) == 0) {
                this.folderId = null;
            } else {
                this.folderId = folderId;
            }

            if ((seen & 64) == 0) {
                this.sourceUri = null;
            } else {
                this.sourceUri = sourceUri;
            }

            if ((seen & 128) == 0) {
                this.localCopy = false;
            } else {
                this.localCopy = localCopy;
            }

            if ((seen & 256) == 0) {
                this.encrypted = false;
            } else {
                this.encrypted = encrypted;
            }

            if ((seen & 512) == 0) {
                this.fileId = null;
            } else {
                this.fileId = fileId;
            }

            if ((seen & 1024) == 0) {
                this.targetUri = null;
            } else {
                this.targetUri = targetUri;
            }

            if ((seen & 2048) == 0) {
                this.decryptedUri = null;
            } else {
                this.decryptedUri = decryptedUri;
            }

            if ((seen & 4096) == 0) {
                this.saveFolder = null;
            } else {
                this.saveFolder = saveFolder;
            }

            if ((seen & 8192) == 0) {
                this.batched = false;
            } else {
                this.batched = batched;
            }

            if ((seen & 16384) == 0) {
                this.replacesFileId = null;
            } else {
                this.replacesFileId = replacesFileId;
            }

            if ((seen & 32768) == 0) {
                this.sourceReady = false;
            } else {
                this.sourceReady = sourceReady;
            }

            if ((seen & 65536) == 0) {
                this.uploadedFileId = null;
            } else {
                this.uploadedFileId = uploadedFileId;
            }

            // An absent status falls back to Pending; below, an absent attempts falls back to 0
            // and an absent firstAttemptAt to null.
            if ((seen & 131072) == 0) {
                this.status = TransferStatus.Pending;
            } else {
                this.status = status;
            }

            if ((seen & 262144) == 0) {
                this.error = null;
            } else {
                this.error = error;
            }

            if ((seen & 524288) == 0) {
                this.attempts = 0;
            } else {
                this.attempts = attempts;
            }

            if ((seen & 1048576) == 0) {
                this.firstAttemptAt = null;
            } else {
                this.firstAttemptAt = firstAttemptAt;
            }
        }
    }

    // A set bit in mask keeps the source transfer's value for that field.
    public static Transfer copy(Transfer transfer, String mimeType, String sourceUri, boolean localCopy, String targetUri, String decryptedUri, String uploadedFileId, TransferStatus status, String error, int attempts, Long firstAttemptAt, int mask) {
        // Fields outside the mask bits (id, kind, name, size, folderId, encrypted, fileId,
        // saveFolder, batched, replacesFileId) always come from the source. Example: mask 131072
        // keeps the source status, sets sourceReady to true and takes every other masked argument
        // as given.
        String newMimeType = (mask & 8) != 0 ? transfer.mimeType : mimeType;
        String newSourceUri = (mask & 64) != 0 ? transfer.sourceUri : sourceUri;
        boolean newLocalCopy = (mask & 128) != 0 ? transfer.localCopy : localCopy;
        String newTargetUri = (mask & 1024) != 0 ? transfer.targetUri : targetUri;
        String newDecryptedUri = (mask & 2048) != 0 ? transfer.decryptedUri : decryptedUri;
        // There is no argument for sourceReady. With bit 32768 clear the copy gets true; with it
        // set, the copy keeps the source value.
        boolean newSourceReady = (mask & 32768) != 0 ? transfer.sourceReady : true;
        String newUploadedFileId = (mask & 65536) != 0 ? transfer.uploadedFileId : uploadedFileId;
        TransferStatus newStatus = (mask & 131072) != 0 ? transfer.status : status;
        String newError = (mask & 262144) != 0 ? transfer.error : error;
        int newAttempts = (mask & 524288) != 0 ? transfer.attempts : attempts;
        Long newFirstAttemptAt = (mask & 1048576) != 0 ? transfer.firstAttemptAt : firstAttemptAt;
        // Goes through the plain constructor, so no default filling or UUID generation happens
        // here.
        return new Transfer(transfer.transferId, transfer.kind, transfer.name, newMimeType, transfer.size, transfer.folderId, newSourceUri, newLocalCopy, transfer.encrypted, transfer.fileId, newTargetUri, newDecryptedUri, transfer.saveFolder, transfer.batched, transfer.replacesFileId, newSourceReady, newUploadedFileId, newStatus, newError, newAttempts, newFirstAttemptAt);
    }

    @Override
    public final boolean equals(Object other) {
        // Compares fields in declaration order. Enums are compared by identity, and nullable
        // fields go through Intrinsics.areEqual, where two nulls match.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Transfer)) {
            return false;
        }
        Transfer transfer = (Transfer) other;
        if (!Intrinsics.areEqual(transferId, transfer.transferId)) {
            return false;
        }
        if (kind != transfer.kind) {
            return false;
        }
        if (!Intrinsics.areEqual(name, transfer.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(mimeType, transfer.mimeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(size, transfer.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(folderId, transfer.folderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(sourceUri, transfer.sourceUri)) {
            return false;
        }
        if (localCopy != transfer.localCopy) {
            return false;
        }
        if (encrypted != transfer.encrypted) {
            return false;
        }
        if (!Intrinsics.areEqual(fileId, transfer.fileId)) {
            return false;
        }
        if (!Intrinsics.areEqual(targetUri, transfer.targetUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(decryptedUri, transfer.decryptedUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(saveFolder, transfer.saveFolder)) {
            return false;
        }
        if (batched != transfer.batched) {
            return false;
        }
        if (!Intrinsics.areEqual(replacesFileId, transfer.replacesFileId)) {
            return false;
        }
        if (sourceReady != transfer.sourceReady) {
            return false;
        }
        if (!Intrinsics.areEqual(uploadedFileId, transfer.uploadedFileId)) {
            return false;
        }
        if (status != transfer.status) {
            return false;
        }
        if (!Intrinsics.areEqual(error, transfer.error)) {
            return false;
        }
        if (attempts != transfer.attempts) {
            return false;
        }
        if (!Intrinsics.areEqual(firstAttemptAt, transfer.firstAttemptAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 before adding the next field, and nullable fields add 0 when
        // null. transferId, kind and status are dereferenced directly, so a null in any of them
        // throws NullPointerException.
        int result = this.transferId.hashCode() * 31;
        result = CommonUtils.mixString(CommonUtils.mixString((this.kind.hashCode() + result) * 31, 31, this.name), 31, this.mimeType);
        result = (result + (size == null ? 0 : size.hashCode())) * 31;
        result = (result + (folderId == null ? 0 : folderId.hashCode())) * 31;
        result = SharedUtils.mixBoolean(SharedUtils.mixBoolean((result + (sourceUri == null ? 0 : sourceUri.hashCode())) * 31, 31, localCopy), 31, encrypted);
        result = (result + (fileId == null ? 0 : fileId.hashCode())) * 31;
        result = (result + (targetUri == null ? 0 : targetUri.hashCode())) * 31;
        result = (result + (decryptedUri == null ? 0 : decryptedUri.hashCode())) * 31;
        result = SharedUtils.mixBoolean((result + (saveFolder == null ? 0 : saveFolder.hashCode())) * 31, 31, batched);
        result = SharedUtils.mixBoolean((result + (replacesFileId == null ? 0 : replacesFileId.hashCode())) * 31, 31, sourceReady);
        result = (result + (uploadedFileId == null ? 0 : uploadedFileId.hashCode())) * 31;
        result = (status.hashCode() + result) * 31;
        result = (result + (error == null ? 0 : error.hashCode())) * 31;
        result = CommonUtils.mixInt(attempts, result, 31);
        return result + (firstAttemptAt == null ? 0 : firstAttemptAt.hashCode());
    }

    @Override
    public final String toString() {
        // Lists all 21 fields, with transferId printed under the key 'id'.
        return "Transfer(id=" + transferId + ", kind=" + kind + ", name=" + name + ", mimeType=" + mimeType + ", size=" + size + ", folderId="
                + folderId + ", sourceUri=" + sourceUri + ", localCopy=" + localCopy + ", encrypted=" + encrypted + ", fileId=" + fileId + ", targetUri="
                + targetUri + ", decryptedUri=" + decryptedUri + ", saveFolder=" + saveFolder + ", batched=" + batched + ", replacesFileId=" + replacesFileId
                + ", sourceReady=" + sourceReady + ", uploadedFileId=" + uploadedFileId + ", status=" + status + ", error=" + error + ", attempts=" + attempts
                + ", firstAttemptAt=" + firstAttemptAt + ")";
    }

    static {
        SerialTag kindTag = new SerialTag((byte) 18);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // Index 1 matches kind and index 17 matches status in field order; the other 19 slots are
        // null. The two lazy serializers use PUBLICATION mode: concurrent first calls may each run
        // the initializer, but only one result is kept.
        childSerializers = new Lazy[]{null, LazyKt.lazy(mode, kindTag), null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, LazyKt.lazy(mode, new SerialTag((byte) 19)), null, null, null};
    }

    public Transfer(String transferId, TransferKind kind, String name, String mimeType, Long size, String folderId, String sourceUri, boolean localCopy, boolean encrypted, String fileId, String targetUri, String decryptedUri, String saveFolder, boolean batched, String replacesFileId, boolean sourceReady, String uploadedFileId, TransferStatus status, String error, int attempts, Long firstAttemptAt) {
        // Plain assignment with no defaults or null checks. copy and the defaults constructor both
        // end here; the serialized-data constructor does not.
        this.transferId = transferId;
        this.kind = kind;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
        this.folderId = folderId;
        this.sourceUri = sourceUri;
        this.localCopy = localCopy;
        this.encrypted = encrypted;
        this.fileId = fileId;
        this.targetUri = targetUri;
        this.decryptedUri = decryptedUri;
        this.saveFolder = saveFolder;
        this.batched = batched;
        this.replacesFileId = replacesFileId;
        this.sourceReady = sourceReady;
        this.uploadedFileId = uploadedFileId;
        this.status = status;
        this.error = error;
        this.attempts = attempts;
        this.firstAttemptAt = firstAttemptAt;
    }

    // A set bit in defaults replaces the matching argument with its default value.
    public Transfer(TransferKind kind, String name, String mimeType, Long size, String folderId, String sourceUri, boolean encrypted, String fileId, String saveFolder, boolean batched, String replacesFileId, String error, int defaults) {
        // transferId is always a new UUID, and kind, name, mimeType and size pass through
        // unchanged. localCopy is true only when bit 0x80 is clear, and status is Pending when bit
        // 0x20000 is set but Failed when it is clear. targetUri, decryptedUri, uploadedFileId and
        // firstAttemptAt start null, sourceReady starts false and attempts starts at 0. Example:
        // defaults = 0x20000 gives localCopy true and status Pending.
        this(UUID.randomUUID().toString(), kind, name, mimeType, size, (defaults & 0x20) != 0 ? null : folderId, (defaults & 0x40) != 0 ? null : sourceUri, (defaults & 0x80) == 0,
                (defaults & 0x100) != 0 ? false : encrypted, (defaults & 0x200) != 0 ? null : fileId, null, null, (defaults & 0x1000) != 0 ? null : saveFolder,
                (defaults & 0x2000) != 0 ? false : batched, (defaults & 0x4000) != 0 ? null : replacesFileId, false, null,
                (0x20000 & defaults) != 0 ? TransferStatus.Pending : TransferStatus.Failed, (defaults & 0x40000) != 0 ? null : error, 0, null);
    }
}
