package app.net;

import java.io.EOFException;
import java.net.IDN;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Locale;

import okio.Buffer;
import okio.SegmentedByteString;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.Util;

/**
 * Utility methods for host names, IPv6 addresses and byte buffers.
 */
public final class HostnameUtil {

  /**
   * Returns the canonical address for {@code host}, which is either a well-formed IPv6 address in
   * compressed form, or a well-formed IPv4 address, or a lowercase ASCII hostname.
   *
   * @return a canonical representation of {@code host}, or null if the host is invalid.
   */
  public static final String toCanonicalHost(String host) {
    // If the input contains a :, it's an IPv6 address. Parse it.
    if (StringsKt.contains(host, ":", false)) {
      InetAddress inetAddress;
      if (StringsKt.startsWith(host, "[", false)
              && StringsKt.endsWith(host, "]", false)) {
        // Brackets as in "[::1]" are skipped by decoding only the text between them.
        inetAddress = decodeIpv6(host, 1, host.length() - 1);
      } else {
        inetAddress = decodeIpv6(host, 0, host.length());
      }
      if (inetAddress == null) return null;
      byte[] address = inetAddress.getAddress();
      // decodeIpv6 always builds 16 bytes, so the address has 16 bytes, or 4 when the input is
      // IPv4-mapped.
      if (address.length == 16) return inet6AddressToAscii(address);
      if (address.length == 4) return inetAddress.getHostAddress(); // An IPv4-mapped IPv6 address.
      throw new AssertionError("Invalid IPv6 address: '" + host + "'");
    }

    try {
      // The canonical form is the result of converting any upper-case to lower-case after encoding
      // the name using Punycode.
      String result = IDN.toASCII(host);
      Locale locale = Locale.US;
      Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
      String result2 = result.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(result2, "(this as java.lang.String).toLowerCase(locale)");
      // A name that is empty after Punycode conversion is not a valid host.
      if ((result2.length() == 0 ? 1 : 0) != 0) {
        return null;
      } else {
        int length = result2.length();
        int index = 0;
        boolean invalid = false;

        // Control characters, non-ASCII and URL delimiters are not allowed in a host name.
        while (true) {
          if (index < length) {
            char it = result2.charAt(index);
            // Characters up to 31 and from 127 upward are rejected, which covers control
            // characters, DEL and non-ASCII.
            if (!(Intrinsics.compare(it, 31) <= 0)) {
              if (!(Intrinsics.compare(it, 127) >= 0) && StringsKt.indexOf(" #%/:?@[\\]", it, 0, false) == -1) {
                ++index;
                continue;
              }
            }

            invalid = true;
          }

          if (invalid) {
            return null;
          }

          return result2;
        }
      }
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  /**
   * Decodes an IPv6 address like 1111:2222:3333:4444:5555:6666:7777:8888 or ::1, including an
   * IPv4 suffix like ::255.255.255.255. Scoped addresses like ::1%eth0 are not supported.
   * This will return null if {@code input} is not a well-formed IPv6 address.
   */
  public static final InetAddress decodeIpv6(String input, int pos, int limit) {
    byte[] address = new byte[16];
    int b = 0;
    int compress = -1;
    int groupOffset = -1;

    int c = pos;
    while (c < limit) {
      // Reading a ninth group would overflow the 16 bytes.
      if (b == address.length) {
        return null;
      }

      if (c + 2 <= limit && StringsKt.startsWith(input, "::", c, false)) {
        // Only one "::" compression delimiter is allowed.
        if (compress != -1) {
          return null;
        }

        // "::" stands for at least one zero group, so one zero group is reserved here. Eight
        // groups plus "::" therefore fail.
        b += 2;
        compress = b;
        // A trailing "::" leaves nothing more to read.
        if (c + 2 == limit) {
          break;
        }
        groupOffset = c + 2;
      } else {
        // After the first group a separator is required. At the start none is, so a lone leading
        // ':' fails as an empty group.
        if (b != 0) {
          if (!StringsKt.startsWith(input, ":", c, false)) {
            if (!StringsKt.startsWith(input, ".", c, false)) {
              return null;
            }

            // The last group is an IPv4 address in dotted form, written over the group just read.
            int ipv4Offset = b - 2;
            int ipv4 = ipv4Offset;
            // groupOffset still points at the last hex group. Its digits are parsed again here as
            // the first decimal octet.
            while (groupOffset < limit) {
              if (ipv4 == address.length) {
                return null;
              }

              if (ipv4 != ipv4Offset) {
                if (input.charAt(groupOffset) != '.') {
                  return null;
                }

                ++groupOffset;
              }

              int octet = 0;
              int octetStart = groupOffset;
              for (; groupOffset < limit; ++groupOffset) {
                char digit = input.charAt(groupOffset);
                // Only '0' to '9' are accepted.
                if (Intrinsics.compare(digit, 48) < 0 || Intrinsics.compare(digit, 57) > 0) {
                  break;
                }

                // Leading zeros are not allowed.
                if (octet == 0 && octetStart != groupOffset) {
                  return null;
                }

                octet = octet * 10 + digit - '0';
                if (octet > 255) {
                  return null;
                }
              }

              // An empty octet, as in "1..2", fails.
              if (groupOffset - octetStart == 0) {
                return null;
              }

              address[ipv4] = (byte) octet;
              ++ipv4;
            }

            // Exactly four octets are required.
            if (ipv4 != ipv4Offset + 4) {
              return null;
            }

            // The four octets cover the overwritten group plus one more, so b moves 2 past its old
            // value. The IPv4 part must end the input.
            b += 2;
            break;
          }

          ++c;
        }

        groupOffset = c;
      }

      // Read a group of one to four hex digits.
      c = groupOffset;
      int groupValue = 0;
      for (; c < limit; ++c) {
        int hexDigit = Util.parseHexDigit(input.charAt(c));
        if (hexDigit == -1) {
          break;
        }

        groupValue = (groupValue << 4) + hexDigit;
      }

      int groupLength = c - groupOffset;
      // Groups must be 1 to 4 hex digits. "12345", ":::" and a trailing ':' all fail.
      if (groupLength == 0 || groupLength > 4) {
        return null;
      }

      // The high byte is stored first.
      address[b++] = (byte) (groupValue >>> 8 & 255);
      address[b++] = (byte) (groupValue & 255);
    }

    if (b != address.length) {
      // Expand the "::" compression into zero groups.
      if (compress == -1) {
        return null;
      }

      // Example: "::1" ends with b=4 and compress=2. Bytes 2..3 move to 14..15, and bytes 2..13
      // are then zeroed.
      System.arraycopy(address, compress, address, address.length - (b - compress), b - compress);
      Arrays.fill(address, compress, compress + (address.length - b), (byte) 0);
    }

    try {
      return InetAddress.getByAddress(address);
    } catch (UnknownHostException e) {
      // getByAddress rejects only wrong array lengths, and this array always has 16 bytes.
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns the string for {@code address}. This is similar to {@link
   * InetAddress#getHostAddress}, but it writes IPv6 addresses in compressed form.
   */
  private static String inet6AddressToAscii(byte[] address) {
    // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
    int longestRunOffset = -1;
    int longestRunLength = 0;
    // The inner loop leaves i on a nonzero group, and the for then skips it. A nonzero group
    // cannot start a run.
    for (int i = 0; i < address.length; i += 2) {
      int currentRunOffset = i;
      while (i < 16 && address[i] == 0 && address[i + 1] == 0) {
        i += 2;
      }
      int currentRunLength = i - currentRunOffset;
      // Only runs of two or more zero groups are compressed. On a tie the first run wins, since
      // the comparison is strict.
      if (currentRunLength > longestRunLength && currentRunLength >= 4) {
        longestRunOffset = currentRunOffset;
        longestRunLength = currentRunLength;
      }
    }

    // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes is "::".
    Buffer result = new Buffer();
    for (int i = 0; i < address.length; ) {
      if (i == longestRunOffset) {
        result.writeByte(':');
        i += longestRunLength;
        // A run that reaches the end needs a second ':', as in "1::". A run at the start gets its
        // second ':' from the next group's separator.
        if (i == 16) result.writeByte(':');
      } else {
        if (i > 0) result.writeByte(':');
        int group = ((address[i++] & 0xff) << 8) | (address[i++] & 0xff);
        result.writeHexadecimalUnsignedLong(group);
      }
    }
    return result.readUtf8();
  }

  /**
   * Returns true if the first code points of {@code buffer} contain no control characters other
   * than whitespace.
   */
  public static final boolean isProbablyUtf8(Buffer buffer) {
    try {
      Buffer prefix = new Buffer();
      long size = buffer.size();
      // At most 64 bytes are copied and at most 16 code points checked, so large buffers are only
      // sampled.
      buffer.copyTo(prefix, 0L, size > 64L ? 64L : size);
      for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
        int codePoint = prefix.readUtf8CodePoint();
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false;
        }
      }
      return true;
    } catch (EOFException e) {
      return false;
    }
  }

  /**
   * Returns the index of the segment of {@code string} that holds the byte at {@code pos}.
   */
  public static final int segment(SegmentedByteString string, int pos) {
    int[] directory = string.getDirectory$okio();
    // The first segments.length entries of directory are cumulative segment end offsets. Example:
    // ends [3, 8]. pos 2 matches 3, giving index 0. pos 3 finds no match and gives insertion point
    // 1.
    int key = pos + 1;
    int low = 0;
    int high = string.getSegments$okio().length - 1;
    int index;
    while (true) {
      if (low > high) {
        index = -low - 1;
        break;
      }
      int mid = (low + high) >>> 1;
      int midValue = directory[mid];
      if (midValue < key) {
        low = mid + 1;
      } else if (midValue > key) {
        high = mid - 1;
      } else {
        index = mid;
        break;
      }
    }
    // A miss is encoded as -(insertion point)-1, and ~index recovers the first segment that ends
    // after pos.
    return index < 0 ? ~index : index;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
