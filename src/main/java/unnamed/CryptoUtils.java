/*
 * Turns a password into a 32-byte key with an Argon2id-style memory-hard hash built on
 * BouncyCastle's Blake2b, seals and opens data with AES-GCM, and converts raw bytes to and from
 * dash-grouped base32 codes that carry a two-byte SHA-256 checksum. parseParams reads cost
 * settings from JSON through the shared lenient codec and rejects values outside fixed bounds.
 * randomBytes draws from one shared SecureRandom, which also supplies each encryption IV. Checked
 * exceptions from the JDK crypto calls leave the public methods unchecked through sneakyThrow,
 * while decrypt and decodeChecked return null for a failed tag or checksum.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.nio.charset.StandardCharsets;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.collections.SlidingWindowKt;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.bouncycastle.crypto.params.Argon2Parameters;
import org.bouncycastle.util.Pack;
import org.bouncycastle.util.Properties;

public abstract class CryptoUtils {

  /**
   * Shared JSON decoder; ignoring unknown keys lets parseParams accept objects that carry extra
   * fields.
   */
  public static final Json codec;
  /**
   * One generator shared by randomBytes and, through it, every IV that encrypt makes.
   */
  public static final SecureRandom random;

  static {
    codec     = JsonKt.Json(Json.Default, builder -> { builder.setIgnoreUnknownKeys(true); return Unit.INSTANCE; });
    random    = new SecureRandom();
  }

  /**
   * Wraps the IllegalArgumentException from malformed base64 in DecodeException.
   */
  public static byte[] decodeBase64(String s) throws DecodeException {
    try {
      return Base64.getDecoder().decode(s);
    } catch (IllegalArgumentException e) {
      throw new DecodeException(e);
    }
  }

  /**
   * Derives a 32-byte hash, or reports a bad setting through Failures and returns null. Memory is
   * rounded down to whole segments of 4 per lane, with at least 8 blocks per lane.
   */
  public static byte[] argon2Hash(String password, byte[] salt, int memoryKiB, int iterations, int parallelism) {
    byte[] passwordBytes, saltCopy, saltSafe;
    String maxExpProp;
    int maxExp;

    // NFKC normalization makes composed and decomposed forms of the same password give the same
    // bytes.
    password = Normalizer.normalize(password, Normalizer.Form.NFKC);     // 정규화
    passwordBytes = password.getBytes(StandardCharsets.UTF_8);
    // A non-numeric property value makes parseInt throw NumberFormatException instead of reaching
    // the range check.
    maxExpProp = Properties.getPropertyValue(Argon2Parameters.MAX_MEMORY_EXP);
    maxExp = (maxExpProp != null) ? Integer.parseInt(maxExpProp) : 24;       // max_memory_exp 기본값 = 24

    // max_memory_exp 범위 검사 (min = 3 / max = 30)
    if (maxExp < 3 || maxExp > 30) {
      Failures.invalidArgument("org.bouncycastle.argon2.max_memory_exp out of range");
      return null;
    }

    saltCopy = org.bouncycastle.util.Arrays.clone(salt);

    // memory 범위 검사 (1 <= memoryKiB <= 2^max_memory_exp)
    if (memoryKiB < 1 || memoryKiB > 1 << maxExp) {
      // With the default exponent 24 the cap is 1 << 24 = 16,777,216 KiB.
      Failures.outOfRange("memory out of range");
      return null;
    }

    saltSafe = org.bouncycastle.util.Arrays.clone(saltCopy);

    // parallelism 범위 검사
    if (parallelism < 1) {
      Failures.invalidArgument("lanes must be at least 1");
      return null;
    }

    if (parallelism > 16777215) {
      Failures.invalidArgument("lanes must be at most 16777215");
      return null;
    }

    // iterations 범위 검사
    if (iterations < 1) {
      Failures.invalidArgument("iterations is less than: 1");
      return null;
    }

    // Example: memoryKiB 100 and 3 lanes give max(100, 24) / 12 = 8 blocks per segment, 32 per
    // lane and 96 in all.
    int segmentLength = Math.max(memoryKiB, parallelism << 3) / (parallelism << 2);
    int laneLength = segmentLength << 2;                 // 레인당 4개 세그먼트
    int blockCount = parallelism * laneLength;

    Argon2Memory memoryPool = new Argon2Memory(blockCount);
    // tmp is a 1024-byte scratch buffer reused for parameter packing, block expansion and the
    // final serialization.
    byte[] result = new byte[32];
    byte[] tmp = new byte[1024];
    Argon2Block[] blocks = new Argon2Block[blockCount];

    // memory allocation
    for (int matrixIdx = 0; matrixIdx < blocks.length; ++matrixIdx) {
      blocks[matrixIdx] = memoryPool.allocate();
    }

    // 초기 해시 H0 계산
    Blake2bDigest digest = new Blake2bDigest(512);
    // These six words, written little-endian, form the first 24 bytes of H0: lanes, output length
    // 32, memory, passes, version and the Argon2id type.
    int[] paras = {parallelism, 32, memoryKiB, iterations, Argon2Parameters.ARGON2_VERSION_13, Argon2Parameters.ARGON2_id};

    int pos = 0;
    for (int i = 0; i < 6; ++i) {
      Pack.intToLittleEndian(paras[i], tmp, pos);
      pos += 4;
    }
    digest.update(tmp, 0, 24);

    // Inputs are absorbed in the order password, salt, then two null inputs; changing the order
    // changes every output.
    Argon2Mixer.absorbInput(tmp, digest, passwordBytes);
    Argon2Mixer.absorbInput(tmp, digest, org.bouncycastle.util.Arrays.clone(saltSafe));
    Argon2Mixer.absorbInput(tmp, digest, org.bouncycastle.util.Arrays.clone((byte[]) null));
    Argon2Mixer.absorbInput(tmp, digest, org.bouncycastle.util.Arrays.clone((byte[]) null));

    // Bytes 64 to 67 stay zero here and are set to 1 in firstBlockInput as the block index; bytes
    // 68 to 71 receive the lane below.
    byte[] hash0 = new byte[72];
    digest.doFinal(hash0, 0);
    byte[] firstBlockInput = new byte[72];
    System.arraycopy(hash0, 0, firstBlockInput, 0, 64);
    firstBlockInput[64] = 1;

    // prime every lane
    for (int lane = 0; lane < parallelism; ++lane) {
      // Both seeds get the current lane at offset 68, so each lane's first two blocks come from
      // (index 0, lane) and (index 1, lane).
      Pack.intToLittleEndian(lane, hash0, 68);
      Pack.intToLittleEndian(lane, firstBlockInput, 68);

      // Each 1024-byte expansion is unpacked into 128 little-endian 64-bit words; columns 0 and 1
      // of every lane are filled here, which is why the first segment of pass 0 starts at index 2.
      Argon2Mixer.compress(hash0, tmp, 1024);
      long[] blockWords = blocks[lane * laneLength].words;
      int byteOffset = 0;
      for (int l = 0; l < blockWords.length; ++l) {
        blockWords[l] = Pack.littleEndianToLong(tmp, byteOffset);
        byteOffset += 8;
      }

      Argon2Mixer.compress(firstBlockInput, tmp, 1024);
      blockWords = blocks[lane * laneLength + 1].words;
      byteOffset = 0;
      for (int l = 0; l < blockWords.length; ++l) {
        blockWords[l] = Pack.littleEndianToLong(tmp, byteOffset);     // 8byte씩 블록의 워드에 저장
        byteOffset += 8;
      }
    }

    // memory fill
    MultiSlotHolder processor = new MultiSlotHolder(memoryPool);
    // Each mixBlocks call below is preceded by a copy into scratch and followed by reading
    // scratch; the other three hold the prev-ref combination, the counter block and the address
    // words.
    Argon2Block scratchBlock = (Argon2Block) processor.secondaryRef;
    Argon2Block mixBlock = (Argon2Block) processor.primaryRef;
    long[] mixWords = mixBlock.words;
    Argon2Block inputBlock = (Argon2Block) processor.quaternaryRef;
    long[] inputWords = inputBlock.words;
    Argon2Block addressBlock = (Argon2Block) processor.tertiaryRef;
    long[] addressWords = addressBlock.words;
    long[] scratchWords = scratchBlock.words;

    // Every lane finishes a slice before any lane starts the next, which the reference ranges rely
    // on, since other lanes are read only in finished slices.
    for (int pass = 0; pass < iterations; ++pass) {
      for (int slice = 0; slice < 4; ++slice) {
        for (int lane = 0; lane < parallelism; ++lane) {
          // Only the first two slices of pass 0 take addresses from the counter block; everywhere
          // else the address is the previous block's first word.
          boolean dataIndependent = (pass == 0) && (slice < 2);
          int index = (pass == 0) && (slice == 0) ? 2 : 0;

          int curOffset = slice * segmentLength + lane * laneLength + index;
          // At column 0 the previous block wraps to the lane's last column; that case arises only
          // from pass 1 on, because pass 0 never starts a segment at column 0.
          int prevOffset = (curOffset % laneLength == 0)
                  ? curOffset + laneLength - 1 : curOffset - 1;

          Argon2Block addressRef;
          Argon2Block inputRef;
          if (dataIndependent) {
            Arrays.fill(addressWords, 0L);
            Arrays.fill(inputWords, 0L);
            // Words 0 to 5 hold pass, lane, slice, total blocks, passes and type; word 6 is the
            // counter, bumped before each new address block.
            inputWords[0] = pass & 0xFFFFFFFFL;
            inputWords[1] = lane & 0xFFFFFFFFL;
            inputWords[2] = slice & 0xFFFFFFFFL;
            inputWords[3] = blocks.length & 0xFFFFFFFFL;
            inputWords[4] = iterations & 0xFFFFFFFFL;
            inputWords[5] = Argon2Parameters.ARGON2_id;

            // The segment here starts at index 2, so the index % 128 == 0 branch below never fires
            // for its first address block, which is therefore made ahead of time.
            if ((pass == 0) && (slice == 0)) {
              inputWords[6] += 1L;
              System.arraycopy(inputWords, 0, scratchWords, 0, 128);
              processor.mixBlocks();
              // The counter block goes through two rounds of copy into scratch, mixBlocks and
              // multiplyInto, leaving 128 fresh address words in the address block.
              addressBlock.multiplyInto(inputBlock, scratchBlock);
              System.arraycopy(addressWords, 0, scratchWords, 0, 128);
              processor.mixBlocks();
              addressBlock.multiplyInto(addressBlock, scratchBlock);
            }
            inputRef = inputBlock;
            addressRef = addressBlock;
          } else {
            addressRef = null;
            inputRef = null;
          }

          boolean withXor = pass != 0;

          for (; index < segmentLength; ++index) {
            long pseudoRandom;
            if (dataIndependent) {
              // One address block serves 128 indices: index 130 reads word 2 of the block made
              // when index reached 128.
              int addressIndex = index % 128;
              if (addressIndex == 0) {
                // 128개마다 새 주소 블록 생성
                long[] counterWords = inputRef.words;
                counterWords[6] += 1L;
                System.arraycopy(counterWords, 0, scratchWords, 0, 128);
                processor.mixBlocks();
                addressRef.multiplyInto(inputRef, scratchBlock);
                System.arraycopy(addressRef.words, 0, scratchWords, 0, 128);
                processor.mixBlocks();
                addressRef.multiplyInto(addressRef, scratchBlock);
              }
              pseudoRandom = addressRef.words[addressIndex];
            } else {
              pseudoRandom = blocks[prevOffset].words[0];
            }

            // The high 32 bits choose the lane; pass 0, slice 0 forces the current lane, because
            // other lanes have no finished slice yet.
            int refLane = (int) ((pseudoRandom >>> 32) % parallelism);
            if (pass == 0 && slice == 0) {
              refLane = lane;
            }

            boolean sameLane = refLane == lane;

            // In pass 0 the area is every earlier block of the same lane except the previous one,
            // or the finished slices of another lane, one fewer when index is 0; later passes
            // cover the whole lane except the segment being written.
            int refAreaSize;
            int startPosition;
            if (pass == 0) {
              if (sameLane) {
                refAreaSize = slice * segmentLength + index - 1;
              } else {
                refAreaSize = slice * segmentLength + (index != 0 ? 0 : -1);
              }
              startPosition = 0;
            } else {
              // From pass 1 on, counting starts at the segment just after the current one and
              // wraps modulo laneLength.
              startPosition = (slice + 1) * segmentLength % laneLength;
              if (sameLane) {
                refAreaSize = laneLength - segmentLength + index - 1;
              } else {
                refAreaSize = laneLength - segmentLength + (index != 0 ? 0 : -1);
              }
            }

            long relativePosition = pseudoRandom & 0xFFFFFFFFL;
            // The low 32 bits x are squared and scaled down by 2^32 twice, skewing picks toward
            // the newest blocks: x = 2^31 gives 2^30, area 1000 then gives 250, so the column is
            // start + 1000 - 1 - 250 = start + 749.
            int refColumn = (int) (startPosition + (refAreaSize - 1 - (refAreaSize * (relativePosition * relativePosition >>> 32) >>> 32))) % laneLength;

            Argon2Block prevBlock = blocks[prevOffset];
            Argon2Block refBlock = blocks[laneLength * refLane + refColumn];
            Argon2Block curBlock = blocks[curOffset];

            // Passes after the first XOR the new result into the block's old contents; pass 0
            // replaces it.
            if (withXor) {
              mixBlock.multiplyInto(prevBlock, refBlock);
              System.arraycopy(mixWords, 0, scratchWords, 0, 128);
              processor.mixBlocks();

              long[] curBlockWords = curBlock.words;
              for (int mixIdx = 0; mixIdx < 128; mixIdx++) {
                curBlockWords[mixIdx] ^= mixWords[mixIdx] ^ scratchWords[mixIdx];
              }

            } else {
              mixBlock.multiplyInto(prevBlock, refBlock);
              System.arraycopy(mixWords, 0, scratchWords, 0, 128);
              processor.mixBlocks();
              curBlock.multiplyInto(mixBlock, scratchBlock);
            }

            // The block just written becomes the previous one for the next index, so the wrap rule
            // above affects only a segment's first block.
            prevOffset = curOffset;
            ++curOffset;
          }
        }
      }
    }

    memoryPool.release(addressBlock);
    memoryPool.release(inputBlock);
    memoryPool.release(mixBlock);
    memoryPool.release(scratchBlock);

    // 각 레인의 마지막 블록을 XOR
    Argon2Block finalBlock = blocks[laneLength - 1];
    for (int lane = 1; lane < parallelism; ++lane) {
      Argon2Block laneBlock = blocks[laneLength - 1 + lane * laneLength];
      long[] accWords = finalBlock.words;
      long[] laneWords = laneBlock.words;
      for (int refOffset = 0; refOffset < 128; ++refOffset) {
        accWords[refOffset] ^= laneWords[refOffset];
      }
    }

    long[] finalWords = finalBlock.words;
    pos = 0;
    // Writing the low half first gives the same bytes as one little-endian 64-bit word.
    for (int l = 0; l < finalWords.length; ++l) {
      long word = finalWords[l];
      Pack.intToLittleEndian((int) (word & 0xFFFFFFFFL), tmp, pos);
      Pack.intToLittleEndian((int) (word >>> 32), tmp, pos + 4);
      pos += 8;
    }
    // The 1024 serialized bytes are compressed to the 32-byte output.
    Argon2Mixer.compress(tmp, result, 32);

    for (int l = 0; l < blocks.length; ++l) {
      Argon2Block block = blocks[l];
      if (block != null) {
        memoryPool.release(block);
      }
    }

    // The UTF-8 password copy is zeroed before returning.
    Arrays.fill(passwordBytes, 0, passwordBytes.length, (byte) 0);
    return result;
  }

  /**
   * Appends the first two SHA-256 bytes of raw, emits base32 five bits at a time and groups by
   * five; 16 raw bytes give 18 bytes, 144 bits, 29 characters, shown as five groups of 5 and one
   * of 4.
   */
  public static String encodeChecked(byte[] raw) {
    try {
      char[] alphabet = ByteUtils.BASE32_CHARS;
      byte[] hash = MessageDigest.getInstance("SHA-256").digest(raw);
      byte[] checksum = Arrays.copyOf(hash, 2);
      int rawLen = raw.length;
      int checksumLen = checksum.length;
      byte[] data = Arrays.copyOf(raw, rawLen + checksumLen);
      System.arraycopy(checksum, 0, data, rawLen, checksumLen);

      // 5비트 단위로 잘라 문자로 변환
      StringBuilder builder = new StringBuilder();
      int bits = 0;
      int buffer = 0;
      for (int i = 0; i < data.length; i++) {
        // At most 4 leftover bits plus 8 new ones, so the 12-bit window never overflows an int.
        int value = buffer << 8 | data[i] & 0xff;
        bits += 8;
        while (bits >= 5) {
          bits -= 5;
          builder.append(alphabet[value >>> bits & 0x1f]);
        }
        buffer = value & (1 << bits) - 1;
      }
      if (bits > 0) {
        // Shifting left pads the final character's low bits with zeros.
        builder.append(alphabet[buffer << 5 - bits & 0x1f]);
      }

      // 5글자씩 묶어 "-"로 연결
      SlidingWindowKt.checkWindowSizeStep(5, 5);
      int length = builder.length();
      ArrayList<String> chunkStrings = new ArrayList<>(length / 5 + (length % 5 == 0 ? 0 : 1));
      int offset = 0;
      while (offset >= 0 && offset < length) {
        int endIndex = offset + 5;
        // The last chunk is clipped to the string's end, so it may be shorter than 5.
        chunkStrings.add(builder.subSequence(offset, endIndex >= 0 && endIndex <= length ? endIndex : length).toString());
        offset = endIndex;
      }
      return String.join("-", chunkStrings);
    } catch (Throwable thrown) {
      // Rethrows any failure, such as a missing SHA-256 provider, unchanged and unchecked.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Joins a fixed versioned prefix, purpose and account id with '|' and returns the UTF-8 bytes.
   */
  public static byte[] buildKeyInput(String purpose, String accountId) {
    String key = "fairyshare-key-v1|" + purpose + "|" + accountId;
    return key.getBytes(StandardCharsets.UTF_8);
  }

  /**
   * Serializer and argument errors become DecodeException; then only version 1, 65,536 to 262,144
   * KiB, 3 to 16 passes and 1 to 8 lanes pass.
   */
  public static KdfParams parseParams(String json) {
    try {
      KdfParams params;

      try {
        params = codec.decodeFromString(KdfParams.Companion.serializer(), json);
      } catch (SerializationException e) {
        throw new DecodeException(e);
      } catch (IllegalArgumentException e) {
        throw new DecodeException(e);
      }

      boolean valid = (params.version == 1)
        && (params.memoryKiB >= 64 * 1024 && params.memoryKiB <= 256 * 1024)
        && (params.iterations >= 3 && params.iterations <= 16)
        && (params.parallelism >= 1 && params.parallelism <= 8);

      if (!valid) {
        // Out-of-range values fail with a DecodeException that has no cause.
        throw new DecodeException(null);
      }
      return params;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Size 0 gives an empty array; a negative size throws NegativeArraySizeException.
   */
  public static byte[] randomBytes(int size) {
    byte[] result = new byte[size];
    random.nextBytes(result);
    return result;
  }

  /**
   * Each call uses a fresh 12-byte IV and a 128-bit tag, which doFinal appends to the ciphertext;
   * the key must be 16, 24 or 32 bytes or init throws.
   */
  public static EncryptedPayload encrypt(byte[] plaintext, byte[] key, byte[] aad) {
    try {
      byte[] iv, ciphertext;

      iv = randomBytes(12);
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(
        Cipher.ENCRYPT_MODE,
        new SecretKeySpec(key, "AES"),
        new GCMParameterSpec(128, iv)
      );
      // The associated data is authenticated but not stored in the payload, so decrypt must
      // receive the same aad.
      cipher.updateAAD(aad);
      ciphertext = cipher.doFinal(plaintext);

      return new EncryptedPayload(
        Base64.getEncoder().encodeToString(iv),
        Base64.getEncoder().encodeToString(ciphertext)
      );
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** The plaintext of an encrypt() payload, or null when the key or the associated data doesn't match. */
  public static byte[] decrypt(EncryptedPayload payload, byte[] key, byte[] aad) {
    try {
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      // A malformed base64 field surfaces as DecodeException, not as null.
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, decodeBase64(payload.iv)));
      cipher.updateAAD(aad);
      return cipher.doFinal(decodeBase64(payload.ciphertext));
    } catch (AEADBadTagException e) {
      return null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** The key of an encodeChecked() code (case, spaces and dashes aside), or null when it is malformed or its checksum fails. */
  public static byte[] decodeChecked(String code) {
    try {
      String alphabet = new String(ByteUtils.BASE32_CHARS);
      // Stripping whitespace and dashes and upper-casing lets codes typed with spaces or lowercase
      // still decode.
      String clean = code.replaceAll("[\\s-]", "").toUpperCase(java.util.Locale.ROOT);
      // The byte count rounds down, dropping the padding bits: 29 characters give 145 bits, hence
      // 18 bytes.
      byte[] data = new byte[clean.length() * 5 / 8];
      int bits = 0;
      int buffer = 0;
      int pos = 0;
      for (int i = 0; i < clean.length(); i++) {
        int value = alphabet.indexOf(clean.charAt(i));
        if (value < 0) {
          return null;
        }
        // At most 7 pending bits plus 5 new ones are ever needed, so 12 bits suffice.
        buffer = (buffer << 5 | value) & 0xFFF;
        bits += 5;
        if (bits >= 8) {
          bits -= 8;
          data[pos++] = (byte) (buffer >>> bits);
        }
      }
      // At least one raw byte plus the two checksum bytes is required.
      if (data.length < 3) {
        return null;
      }
      byte[] raw = Arrays.copyOf(data, data.length - 2);
      byte[] hash = MessageDigest.getInstance("SHA-256").digest(raw);
      // The first two SHA-256 bytes of the recovered raw bytes must equal the trailing two.
      boolean valid = hash[0] == data[data.length - 2] && hash[1] == data[data.length - 1];
      return valid ? raw : null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // 검사 예외를 선언 없이 그대로 다시 던진다
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at call sites, so the cast is unchecked and cannot fail;
    // callers write throw sneakyThrow(...) so the compiler sees the method end.
    throw (T) thrown;
  }
}
