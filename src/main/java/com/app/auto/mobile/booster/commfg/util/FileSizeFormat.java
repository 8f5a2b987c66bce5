/*
 * Turns byte counts into short display strings: formatSize produces the number, getUnitSuffix the
 * unit, and formatWithUnit joins the two for a long count. The bands are binary and are tested
 * from the largest down: 1024 cubed for the top band, 1048576 (1024 squared) for the middle band
 * and 1024 for the lowest. Number patterns and suffixes are decrypted through StringCipher on
 * every call. getUnitLevel reports the same bands as 1, 2 or 3.
 */
package com.app.auto.mobile.booster.commfg.util;

import com.app.auto.mobile.booster.StringCipher;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class FileSizeFormat {
    
    /**
     * Picks a band, scales the count into it, then picks one of two patterns depending on whether
     * the scaled value is at least 100. Example: 5,000 bytes lands in the lowest band, 5000 / 1024
     * ≈ 4.88, Math.round gives 5, which is below 100, so the second pattern formats 5. Counts
     * under 1024 are also divided by 1024, so 300 bytes becomes 0.29 and rounds to 0.
     */
    public static String formatSize(int sizes) {
        DecimalFormat df;
        float size;
        DecimalFormat df1;
        float size1;
        // When this English-locale instance is a DecimalFormat it replaces the default-locale
        // formatter built in each branch, so the output does not depend on the device locale.
        NumberFormat nf = DecimalFormat.getInstance(Locale.ENGLISH);
        
        if (sizes >= 1024.0f * 1024.0f * 1024.0f) {
            // The top band is rounded to a whole number before formatting: 1.6 GiB becomes 2.
            size = Math.round(sizes / (1024.0f * 1024.0f * 1024.0f));
            if (size >= 100) {
                df = new DecimalFormat(StringCipher.decrypt("")); 
                // The cast is only taken when the locale instance really is a DecimalFormat;
                // otherwise the formatter built on the line above is used with its own pattern.
                if (nf instanceof DecimalFormat) {
                    df = (DecimalFormat) nf;
                    df.applyPattern(StringCipher.decrypt("")); 
                }
            } else {
                df1 = new DecimalFormat(StringCipher.decrypt("")); 
                if (nf instanceof DecimalFormat) {
                    df1 = (DecimalFormat) nf;
                    df1.applyPattern(StringCipher.decrypt("")); 
                }
                size1 = Math.round(size);
                return df1.format(size1);
            }
            // Only the top band with a value of 100 or more reaches this return; smaller top-band
            // values return inside the else branch.
            return df.format(size);
        } else if (sizes >= 1048576) {
            // The middle band is not rounded, so fractional digits come from the pattern:
            // 1,572,864 bytes gives 1.5 before formatting.
            size = sizes / (1024.0f * 1024.0f);
            if (size >= 100) {
                df = new DecimalFormat(StringCipher.decrypt(""));
                if (nf instanceof DecimalFormat) {
                    df = (DecimalFormat) nf;
                    df.applyPattern(StringCipher.decrypt("")); 
                }
                return df.format(size);
            } else {
                df1 = new DecimalFormat(StringCipher.decrypt(""));
                if (nf instanceof DecimalFormat) {
                    df1 = (DecimalFormat) nf;
                    df1.applyPattern(StringCipher.decrypt("")); 
                }
                return df1.format(size);
            }
        } else {
            // Same rounding as the top band: 153,600 bytes / 1024 = 150, which takes the
            // 100-or-more pattern.
            size = Math.round(sizes / 1024.0f);
            if (size >= 100) {
                df = new DecimalFormat(StringCipher.decrypt("")); 
                if (nf instanceof DecimalFormat) {
                    df = (DecimalFormat) nf;
                    df.applyPattern(StringCipher.decrypt("")); 
                }
                return df.format(size);
            } else {
                df1 = new DecimalFormat(StringCipher.decrypt("")); 
                if (nf instanceof DecimalFormat) {
                    df1 = (DecimalFormat) nf;
                    df1.applyPattern(StringCipher.decrypt("")); 
                }
            }
            size1 = size;
            return df1.format(size1);
        }
	}
	
    
    /**
     * Returns a fixed decrypted string for zero; otherwise scales by the largest band reached,
     * formats with one pattern and trims the text. If the pattern yields 123.4, the dot is at
     * index 3 and the result is 123 with no dot; if it yields 12.34, the first four characters
     * give 12.3.
     */
    public static String formatSize(long sizes) {
		String b;
		DecimalFormat df;
		float size;
		
		if (sizes == 0) {
			return StringCipher.decrypt("");  
		}
		
		NumberFormat nf = DecimalFormat.getInstance(Locale.ENGLISH);
		df = new DecimalFormat(StringCipher.decrypt("")); 
		if (nf instanceof DecimalFormat) {
			df = (DecimalFormat) nf;
			df.applyPattern(StringCipher.decrypt("")); 
		}
		if (sizes >= 1024.0f * 1024.0f * 1024.0f) {
			size = sizes / (1024.0f * 1024.0f * 1024.0f);
		} else if (sizes >= 1048576) {
			size = sizes / (1024.0f * 1024.0f);
		} else if (sizes >= 1024) {
			size = sizes / 1024.0f;
		} else {
			// Below 1024 the raw byte count is formatted unscaled; negative counts also land here.
			size = sizes;
		}
		b = df.format(size);
		if (3 == b.indexOf('.')) {
			b = b.substring(0, 3);
		} else {
			b = b.substring(0, (b.length() >= 4) ? 4 : b.length());
		}

		return b;
	}
	
    
    /**
     * Bytes and the lowest band both report 1, as do zero and negative counts, so this level does
     * not separate them.
     */
    public static int getUnitLevel(long sizes) {
		int unit = 1;
		
		if (sizes >= 1024.0f * 1024.0f * 1024.0f) {
			unit = 3;
		} else if (sizes >= 1048576) {
			unit = 2;
		} 
		
		return unit;
	}
	
	
	
    /**
     * Zero and negative counts match no branch and get the empty suffix.
     */
    public static String getUnitSuffix(long sizes) {
        String suffix = ""; 
		
		if (sizes >= 1024.0f * 1024.0f * 1024.0f) {
			suffix = StringCipher.decrypt(""); 
		} else if (sizes >= 1048576) {
			suffix = StringCipher.decrypt(""); 
		} else if (sizes >= 1024) {
			suffix = StringCipher.decrypt(""); 
		} else if (sizes > 0) {
			suffix = StringCipher.decrypt(""); 
		}
		
		return suffix;
	}
	
    
    /**
     * Zero is handled before formatSize so that both parts never see it; for 1,572,864 the result
     * is the formatted 1.5 followed by the middle-band suffix.
     */
    public static String formatWithUnit(long sizes) {
		if (sizes == 0) {
			return StringCipher.decrypt("");
		} else {
			return formatSize(sizes) + getUnitSuffix(sizes);
		}
	}
}
