/*
 * Draws strings as images built from bitmap glyph sheets on a MIDP device. loadImageSheets reads
 * nine packed resource files and decodes them into the shared images array. initSheets then cuts
 * chosen entries of that array into per-glyph sub-images and width tables, using the layout arrays
 * for each glyph's x offset, width and cell height. The render methods map each character to a
 * glyph index, add up the widths to size a mutable image, draw the glyphs left to right and return
 * an immutable copy; the measure methods repeat only the width sum. initSheets must run after
 * loadImageSheets, and every render or measure call after initSheets, because each reads the
 * static arrays the earlier call fills.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {

    public static int screenHeight = 320;
	/**
	 * Layout for the single A font, read as follows: index 1 is the cell height given to every
	 * glyph, and from index 2 the array holds pairs of x offset into the sheet image and glyph
	 * width, so glyph k sits at indices 2+2k and 3+2k.
	 */
	private final static int sheetLayoutA[] = {
		17,17,344,11,9,1,9,1,355,8,9,1,9,1,0,10,10,7,
		17,10,27,10,37,10,47,10,57,10,67,9,76,10,86,10,
		9,1,9,1,9,1,9,1,9,1,9,1,9,1,96,10,106,10,116,10,
		126,11,137,11,148,7,155,10,165,9,174,4,178,5,
		183,10,193,4,197,15,212,10,222,10,232,11,243,11,
		254,7,261,10,271,7,278,10,288,11,299,14,313,11,
		324,10,334,10,9,1
	};

	/**
	 * Layout for the B glyphs in the same format. initSheetB applies it to all three B source
	 * images, so glyph k has the same x offset and width on every B sheet.
	 */
	private final static int sheetLayoutB[] = {
		15,15,0,9,10,9,21,5,28,5,36,4,43,7,51,8,60,8,71,7,78,6,87,6,94,8,103,6,110,4,119,6,128,7,136,7,144,6,151,
		7,161,7,169,5,175,4,181,11,193,11,205,7,213,5,221,10,232,11,244,7,252,5,258,7,266,8,275,7,283,6,290,9,300,
		10,311,7,319,6,328,7,338,7,347,7,355,7,363,7,373,7,383,6,390,8,400,9,412,11,427,10,440,9,451,9,463,11,475,
		10,486,9,497,14,514,14,529,13,543,11,557,13,573,15,589,12,603,11,617,12,632,13,646,11,658,9,668,12,683,13,
		697,11,711,10,724,6,732,5,740,7,747,5,755,7,765,5,773,7,782,5,790,7,799,5,807,7,815,9,825,10,836,10,849,7,
		859,9,869,10,880,10,893,7,901,8,910,11,881,1,922,9,934,8,945,8,957,10,968,10,981,8,990,10,1001,6,1008,4,
		1015,8,1024,10,1035,6,1042,5,1049,9,1061,10,1072,6,1079,5,1087,8,1096,10,1107,6,1114,4,1120,5,1125,5,1131,
		3,1137,4,1144,5,1152,6,1161,5,1169,6,1178,5,1186,6,1195,7,1204,6,1214,3,1219,2,1225,5,1231,3,1236,6,1245,
		6,1253,6,9,1
	};

	/**
	 * Layout for the C glyphs, same pair format, applied to both C source images by initSheetC.
	 */
	private final static int sheetLayoutC[] = {
		12,12,84,8,92,8,100,5,105,9,114,6,114,6,0,5,5,6,11,8,19,10,29,9,38,8,46,9,55,10,65,
		10,75,9,120,3,0,1
	};

	/**
	 * Layout for the D glyphs, same pair format, applied to three source images; index 1 is also
	 * what getSheetHeightD returns.
	 */
	private final static int sheetLayoutD[] = {
		20,20,0,4,4,8,12,8,20,10,30,12,42,11,53,10,63,11,74,12,86,13,99,11,110,11,3,1,
		121,4
	};


    /**
     * Sliced glyph images filled by the initSheet methods; the two-dimensional arrays are indexed
     * [sheet][glyph], where sheet selects one of the source images that share a layout table.
     */
    private static Image[] sheetImagesA;
    private static Image[][] sheetImagesD;
    private static Image[][] sheetImagesC;
    private static Image[][] sheetImagesB;    
    /**
     * Glyph widths parallel to the image arrays, copied from the layout pairs; render and measure
     * calls add these to size their output, so a width and its image must stay at the same index.
     */
    private static byte[] glyphWidthsA;
    private static byte[][] glyphWidthsD;
    private static byte[][] glyphWidthsC;
    private static byte[][] glyphWidthsB;
    /**
     * Each imageIndexN starts equal to N and names a slot in images. The init methods read slots
     * 63 to 65, 113 and 157 to 161 through these fields, so reassigning one changes which decoded
     * image gets sliced into glyphs.
     */
    public static int imageIndex0 = 0;
    public static int imageIndex1 = 1;
    public static int imageIndex2 = 2;
    public static int imageIndex3 = 3;
    public static int imageIndex4 = 4;
    public static int imageIndex5 = 5;
    public static int imageIndex6 = 6;
    public static int imageIndex7 = 7;
    public static int imageIndex8 = 8;
    public static int imageIndex9 = 9;
    public static int imageIndex10 = 10;
    public static int imageIndex11 = 11;
    public static int imageIndex12 = 12;
    public static int imageIndex13 = 13;
    public static int imageIndex14 = 14;
    public static int imageIndex15 = 15;
    public static int imageIndex16 = 16;
    public static int imageIndex17 = 17;
    public static int imageIndex18 = 18;
    public static int imageIndex19 = 19;
    public static int imageIndex20 = 20;
    public static int imageIndex21 = 21;
    public static int imageIndex22 = 22;
    public static int imageIndex23 = 23;
    public static int imageIndex24 = 24;
    public static int imageIndex25 = 25;
    public static int imageIndex26 = 26;
    public static int imageIndex27 = 27;
    public static int imageIndex28 = 28;
    public static int imageIndex29 = 29;
    public static int imageIndex30 = 30;
    public static int imageIndex31 = 31;
    public static int imageIndex32 = 32;
    public static int imageIndex33 = 33;
    public static int imageIndex34 = 34;
    public static int imageIndex35 = 35;
    public static int imageIndex36 = 36;
    public static int imageIndex37 = 37;
    public static int imageIndex38 = 38;
    public static int imageIndex39 = 39;
    public static int imageIndex40 = 40;
    public static int imageIndex41 = 41;
    public static int imageIndex42 = 42;
    public static int imageIndex43 = 43;
    public static int imageIndex44 = 44;
    public static int imageIndex45 = 45;
    public static int imageIndex46 = 46;
    public static int imageIndex47 = 47;
    public static int imageIndex48 = 48;
    public static int imageIndex49 = 49;
    public static int imageIndex50 = 50;
    public static int imageIndex51 = 51;
    public static int imageIndex52 = 52;
    public static int imageIndex53 = 53;
    public static int imageIndex54 = 54;
    public static int imageIndex55 = 55;
    public static int imageIndex56 = 56;
    public static int imageIndex57 = 57;
    public static int imageIndex58 = 58;
    public static int imageIndex59 = 59;
    public static int imageIndex60 = 60;
    public static int imageIndex61 = 61;
    public static int imageIndex62 = 62;
    public static int imageIndex63 = 63;
    public static int imageIndex64 = 64;
    public static int imageIndex65 = 65;
    public static int imageIndex66 = 66;
    public static int imageIndex67 = 67;
    public static int imageIndex68 = 68;
    public static int imageIndex69 = 69;
    public static int imageIndex70 = 70;
    public static int imageIndex71 = 71;
    public static int imageIndex72 = 72;
    public static int imageIndex73 = 73;
    public static int imageIndex74 = 74;
    public static int imageIndex75 = 75;
    public static int imageIndex76 = 76;
    public static int imageIndex77 = 77;
    public static int imageIndex78 = 78;
    public static int imageIndex79 = 79;
    public static int imageIndex80 = 80;
    public static int imageIndex81 = 81;
    public static int imageIndex82 = 82;
    public static int imageIndex83 = 83;
    public static int imageIndex84 = 84;
    public static int imageIndex85 = 85;
    public static int imageIndex86 = 86;
    public static int imageIndex87 = 87;
    public static int imageIndex88 = 88;
    public static int imageIndex89 = 89;
    public static int imageIndex90 = 90;
    public static int imageIndex91 = 91;
    public static int imageIndex92 = 92;
    public static int imageIndex93 = 93;
    public static int imageIndex94 = 94;
    public static int imageIndex95 = 95;
    public static int imageIndex96 = 96;
    public static int imageIndex97 = 97;
    public static int imageIndex98 = 98;
    public static int imageIndex99 = 99;
    public static int imageIndex100 = 100;
    public static int imageIndex101 = 101;
    public static int imageIndex102 = 102;
    public static int imageIndex103 = 103;
    public static int imageIndex104 = 104;
    public static int imageIndex105 = 105;
    public static int imageIndex106 = 106;
    public static int imageIndex107 = 107;
    public static int imageIndex108 = 108;
    public static int imageIndex109 = 109;
    public static int imageIndex110 = 110;
    public static int imageIndex111 = 111;
    public static int imageIndex112 = 112;
    public static int imageIndex113 = 113;
    public static int imageIndex114 = 114;
    public static int imageIndex115 = 115;
    public static int imageIndex116 = 116;
    public static int imageIndex117 = 117;
    public static int imageIndex118 = 118;
    public static int imageIndex119 = 119;
    public static int imageIndex120 = 120;
    public static int imageIndex121 = 121;
    public static int imageIndex122 = 122;
    public static int imageIndex123 = 123;
    public static int imageIndex124 = 124;
    public static int imageIndex125 = 125;
    public static int imageIndex126 = 126;
    public static int imageIndex127 = 127;
    public static int imageIndex128 = 128;
    public static int imageIndex129 = 129;
    public static int imageIndex130 = 130;
    public static int imageIndex131 = 131;
    public static int imageIndex132 = 132;
    public static int imageIndex133 = 133;
    public static int imageIndex134 = 134;
    public static int imageIndex135 = 135;
    public static int imageIndex136 = 136;
    public static int imageIndex137 = 137;
    public static int imageIndex138 = 138;
    public static int imageIndex139 = 139;
    public static int imageIndex140 = 140;
    public static int imageIndex141 = 141;
    public static int imageIndex142 = 142;
    public static int imageIndex143 = 143;
    public static int imageIndex144 = 144;
    public static int imageIndex145 = 145;
    public static int imageIndex146 = 146;
    public static int imageIndex147 = 147;
    public static int imageIndex148 = 148;
    public static int imageIndex149 = 149;
    public static int imageIndex150 = 150;
    public static int imageIndex151 = 151;
    public static int imageIndex152 = 152;
    public static int imageIndex153 = 153;
    public static int imageIndex154 = 154;
    public static int imageIndex155 = 155;
    public static int imageIndex156 = 156;
    public static int imageIndex157 = 157;
    public static int imageIndex158 = 158;
    public static int imageIndex159 = 159;
    public static int imageIndex160 = 160;
    public static int imageIndex161 = 161;
    public static int imageIndex162 = 162;
    public static int imageIndex163 = 163;
    public static int imageIndex164 = 164;
    public static int imageIndex165 = 165;
    public static int imageIndex166 = 166;
    public static int imageIndex167 = 167;
    public static int imageIndex168 = 168;
    public static int imageIndex169 = 169;
    public static int imageIndex170 = 170;
    public static int imageIndex171 = 171;
    public static int imageIndex172 = 172;
    public static int imageIndex173 = 173;
    public static int imageIndex174 = 174;
    public static int imageIndex175 = 175;
    public static int imageIndex176 = 176;
    public static int imageIndex177 = 177;
    public static int imageIndex178 = 178;
    public static int imageIndex179 = 179;
    public static int imageIndex180 = 180;
    public static int imageIndex181 = 181;
    public static int imageIndex182 = 182;
    public static int imageIndex183 = 183;
    public static int imageIndex184 = 184;
    public static int imageIndex185 = 185;
    public static int imageIndex186 = 186;
    public static int imageIndex187 = 187;
    public static int imageIndex188 = 188;
    public static int imageIndex189 = 189;
    public static int imageIndex190 = 190;
    public static int imageIndex191 = 191;
    public static int imageIndex192 = 192;
    public static int imageIndex193 = 193;
    public static int imageIndex194 = 194;
    public static int imageIndex195 = 195;
    public static int imageIndex196 = 196;
    public static int imageIndex197 = 197;
    public static int imageIndex198 = 198;
    public static int imageIndex199 = 199;
    public static int imageIndex200 = 200;
    public static int imageIndex201 = 201;

    /**
     * Holds every image decoded by loadImageSheets in file order. The files z1 to z9 yield 32, 6,
     * 9, 31, 50, 31, 21, 11 and 12 images, 203 in all, which exactly fills the array. A slot whose
     * decode failed, or that was never reached, stays null.
     */
    public static Image[] images = new Image[202 + 1];

    /**
     * Reads each packed resource file whole into a byte buffer, then decodes its images one after
     * another into consecutive slots of images.
     */
    public static void loadImageSheets() {

        // byte offsets of the images packed in each /res/zN.z file
        final int[][] sheetOffsets = {
            {
                0, //0
                1618, //1
                3277, //2
                4955, //3
                6254, //4
                7538, //5
                8830, //6
                9382, //7
                9923, //8
                10492, //9
                12173, //10
                13810, //11
                15467, //12
                16788, //13
                20217, //14
                23552, //15
                26893, //16
                28543, //17
                30168, //18
                31834, //19
                33576, //20
                35327, //21
                37104, //22
                38402, //23
                39763, //24
                40383, //25
                41009, //26
                41878, //27
                43243, //28
                47125, //29
                47801, //30
                49847, //31
                56853, //32
            },
            {
            	0, 
            	6369,
            	10644,
            	25916,
            	41207,
            	44181,
            	51954,
            },
            {
            	0,
            	3618,
            	6158,
            	10017,
            	16698,
            	22224,
            	31322,
            	32612,
            	43455,
            	51888,
            },
            {
            	0,
            	7353,
            	10804,
            	15277,
            	15616,
            	17285,
            	18701,
            	19991,
            	21614,
            	22297,
            	23172,
            	24016,
            	24797,
            	25600,
            	26364,
            	28189,
            	29428,
            	32545,
            	35523,
            	38318,
            	38907,
            	39495,
            	40077,
            	42270,
            	44505,
            	46872,
            	47418,
            	47964,
            	48500,
            	49033,
            	49563,
            	50091,
            },
            {
            	0,
            	558,
            	1114,
            	1669,
            	2619,
            	3573,
            	4539,
            	5183,
            	5824,
            	6462,
            	7042,
            	7618,
            	8192,
            	8661,
            	9129,
            	9571,
            	10152,
            	10730,
            	11302,
            	12218,
            	13131,
            	14055,
            	15012,
            	16002,
            	16991,
            	17895,
            	18802,
            	19697,
            	20275,
            	20848,
            	21421,
            	22062,
            	22691,
            	23310,
            	25149,
            	26778,
            	31368,
            	32238,
            	33107,
            	33984,
            	34858,
            	35730,
            	36579,
            	37680,
            	38772,
            	39845,
            	41102,
            	42364,
            	43597,
            	48820,
            	53977,
            },            
            {
            	0,
            	5205,
            	6372,
            	7534,
            	8694,
            	9476,
            	10259,
            	11036,
            	11998,
            	12956,
            	13898,
            	14774,
            	15661,
            	16519,
            	20872,
            	25179,
            	29620,
            	30669,
            	31735,
            	32786,
            	33713,
            	34643,
            	35564,
            	36605,
            	37645,
            	38668,
            	39898,
            	41111,
            	42303,
            	44338,
            	47845,
            	51351,
            },
            {
            	0,
            	3510,
            	5066,
            	6523,
            	7312,
            	7801,
            	8500,
            	9153,
            	11100,
            	13074,
            	15126,
            	16960,
            	18612,
            	20303,
            	24913,
            	27478,
            	31268,
            	33511,
            	36094,
            	41694,
            	47160,
            	52749,
            },
            {
            	0,
            	5413,
            	10710,
            	16139,
            	21407,
            	26619,
            	32004,
            	37471,
            	42700,
            	48081,
            	49217,
            	50349,
            },
            {
            	0,
            	1134,
            	2436,
            	3745,
            	5027,
            	8372,
            	11725,
            	15222,
            	19756,
            	24231,
            	28947,
            	29851,
            	30155,
            },
        };



        // One buffer per file, each sized from the last offset in its row. That last entry is the
        // total length to read, not the start of another image, which is why the inner loop stops
        // one entry short.
        byte[][] buffer = new byte[sheetOffsets.length][];
        try {
        	// index keeps running across files, so the first image of z2 lands in slot 32, right
        	// after the 32 images of z1.
        	int index=0;
            for (int sheet = 0; sheet < sheetOffsets.length; ++sheet) {
                buffer[sheet] = new byte[sheetOffsets[sheet][sheetOffsets[sheet].length - 1]];
                // Files are read as /res/z1.z through /res/z9.z. A missing resource gives a null
                // stream, and the resulting exception leaves through the outer catch, skipping
                // every later file and leaving its slots null.
                InputStream in = BitmapFont.class.getResourceAsStream("/res/z" + (sheet + 1) + ".z");
                // readFully throws EOFException if the file is shorter than the last offset, which
                // also ends the outer loop.
                new DataInputStream(in).readFully(buffer[sheet]);
                in.close();

                // Collecting before decoding, and again after the buffer is dropped, keeps only
                // one raw file buffer alive alongside the decoded images.
                System.gc();
                for (int i = 0; i < sheetOffsets[sheet].length - 1; i++) {
                    try {
                        // Image i of a file covers the bytes from offset i up to offset i+1. For
                        // example, the second image of z2 spans 6369 to 10644, which is 4275
                        // bytes. The slot index is taken before createImage runs, so a failed
                        // decode leaves that slot null without shifting later images.
                        images[index++] = Image.createImage(buffer[sheet], sheetOffsets[sheet][i], sheetOffsets[sheet][i + 1] - sheetOffsets[sheet][i]);
                    } catch (Exception e) {
                        // Logs the file name and the failing byte range, then carries on with the
                        // next image of the same file.
                        System.err.print("z" + (sheet + 1) + ".z   ");
                        System.err.println(sheetOffsets[sheet][i] + "    " + sheetOffsets[sheet][i + 1]);
                    }
                }
                // Releasing the buffer lets it be collected before the next, possibly large, file
                // is read.
                buffer[sheet] = null;
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    /**
     * Cell height of the D font, the same height renderTextD gives every image it returns.
     */
    public static int getSheetHeightD() {
        return sheetLayoutD[1];
    }

    /**
     * Pixel width of text in the B font on the given sheet (0 to 2). The text goes through
     * BillUtils.encodePersianText, and each resulting index adds its glyph width, except -1, which
     * adds nothing. The loop matches the first loop of renderText, so the result equals the width
     * of the image that method produces.
     */
    public static int measureText(String text, int sheet) {
        int width = 0;
        int[] index = BillUtils.encodePersianText(text);
        for (int i = 0; i < index.length; i++) {
            if (index[i] == -1) {
                continue;
            }
            width += glyphWidthsB[sheet][index[i]];
        }

        return width;
    }

    /**
     * Renders text with B sheet sheet into an image as tall as the B cell and as wide as the sum
     * of its glyph widths. With empty text, or indices that are all -1, the width is zero, and
     * MIDP's Image.createImage(int, int) throws IllegalArgumentException.
     */
    public static Image renderText(String text, int sheet) {

        int w = 0;
        int[] index = BillUtils.encodePersianText(text);
        for (int i = 0; i < index.length; i++) {
            if (index[i] == -1) {
                continue;
            }
            w += glyphWidthsB[sheet][index[i]];
        }
        Image textImage = Image.createImage(w, sheetLayoutB[1]);
        w = textImage.getWidth();


        // A Graphics object is only available from a mutable image, which is why glyphs are drawn
        // into textImage first and copied at the end.
        Graphics gr = textImage.getGraphics();

        int sx = 0;

        for (int i1 = 0; i1 < index.length; i1++) {
            int idx = index[i1];
            if (idx == -1) {
                continue;
            }
            // The clip limits drawing to the glyph's own cell starting at sx, and it is widened
            // back to the whole image after each glyph, so every glyph is drawn under the same
            // clip rules.
            gr.setClip(sx, 0, glyphWidthsB[sheet][idx], sheetLayoutB[1]);
            gr.drawImage(sheetImagesB[sheet][idx], sx, 0, Graphics.TOP | Graphics.LEFT);
            gr.setClip(0, 0, w, sheetLayoutB[1]);
            // Glyphs are placed left to right with no spacing, each one advancing sx by exactly
            // its width.
            sx += glyphWidthsB[sheet][idx];
        }
        // Returns an immutable copy. Under MIDP the mutable image starts out filled white, so
        // transparent glyph pixels come out white in the result.
        return Image.createImage(textImage);
    }

    /**
     * Renders text in the single A font. A character's glyph index is its code minus 42, so '*'
     * maps to glyph 0 and '0' (48) maps to glyph 6. ')' gives -1 and is skipped without taking any
     * width, while any lower code gives a negative index and throws
     * ArrayIndexOutOfBoundsException. Empty text returns null instead of an image.
     */
    public static Image renderTextA(String text) {
        if (text.equals("")) {
            return null;
        }

        int w = 0;
        int[] idx = new int[text.length()];
        for (int i = 0; i < idx.length; i++) {
            idx[i] = text.charAt(i) - 42;
            if (idx[i] == -1)
                continue;
            w += glyphWidthsA[idx[i]];
        }
        // The total width sizes the image and the A cell height sets its height; both are reused
        // below as the clip bounds.
        Image textImage = Image.createImage(w, sheetLayoutA[1]);
        w = textImage.getWidth();


        Graphics g = textImage.getGraphics();

        int x = 0;

        for (int i = 0; i < idx.length; i++) {
            int index = idx[i];
            if (index == -1) {
                continue;
            }
            // Same drawing scheme as renderText: clip to the glyph cell at x, draw, restore the
            // full clip, then advance by the glyph width.
            g.setClip(x, 0, glyphWidthsA[index], sheetLayoutA[1]);
            g.drawImage(sheetImagesA[index], x, 0, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, w, sheetLayoutA[1]);
            x += glyphWidthsA[index];
        }

        return Image.createImage(textImage);

    }

    /**
     * Renders text with D sheet sheet. The glyph index is the character code minus 47, so '/' maps
     * to 0, '0' maps to 1 and '9' maps to 10, while '.' gives -1 and is skipped. Empty text
     * returns null. Other characters below '.' throw ArrayIndexOutOfBoundsException.
     */
    public static Image renderTextD(String text, int sheet) {
        if (text.equals("")) {
            return null;
        }

        int w = 0;
        int[] idx = new int[text.length()];
        for (int i = 0; i < idx.length; i++) {
            idx[i] = text.charAt(i) - 47;
            if (idx[i] == -1) {
                continue;
            }
            w += glyphWidthsD[sheet][idx[i]];
        }
        // The width is the sum computed above, so it equals measureTextD only when sheet is 0.
        Image textImage = Image.createImage(w, sheetLayoutD[1]);
        w = textImage.getWidth();


        Graphics gr = textImage.getGraphics();

        int sx = 0;

        for (int i = 0; i < idx.length; i++) {
            int index = idx[i];
            if (index == -1) {
                continue;
            }
            gr.setClip(sx, 0, glyphWidthsD[sheet][index], sheetLayoutD[1]);
            gr.drawImage(sheetImagesD[sheet][index], sx, 0, Graphics.TOP | Graphics.LEFT);
            gr.setClip(0, 0, w, sheetLayoutD[1]);
            sx += glyphWidthsD[sheet][index];
        }
        return Image.createImage(textImage);
    }

    /**
     * Renders text with C sheet sheet, using the character code minus 42 as the glyph index, as
     * renderTextA does, with one extra case for the space character. Empty text returns null.
     */
    public static Image renderTextC(String text, int sheet) {
        if (text.equals("")) {
            return null;
        }

        int w = 0;
        int[] idx = new int[text.length()];
        for (int i = 0; i < idx.length; i++) {
            idx[i] = text.charAt(i) - 42;
            // A space (code 32) gives -10 and is redirected to glyph 17 before the -1 test, so
            // each space is drawn with glyph 17's image and width rather than skipped.
            if (idx[i] == -10) {
                idx[i] = 17;
            }
            if (idx[i] == -1) {
                continue;
            }
            w += glyphWidthsC[sheet][idx[i]];
        }
        Image textImage = Image.createImage(w, sheetLayoutC[1]);
        w = textImage.getWidth();


        Graphics gr = textImage.getGraphics();

        int sx = 0;

        for (int i = 0; i < idx.length; i++) {
            int index = idx[i];
            if (index == -1) {
                continue;
            }
            gr.setClip(sx, 0, glyphWidthsC[sheet][index], sheetLayoutC[1]);
            gr.drawImage(sheetImagesC[sheet][index], sx, 0, Graphics.TOP | Graphics.LEFT);
            gr.setClip(0, 0, w, sheetLayoutC[1]);
            sx += glyphWidthsC[sheet][index];
        }
        return Image.createImage(textImage);
    }

  
    /**
     * Builds the A font from the image in slot 113. Each layout pair becomes one sub-image cut at
     * that x offset and the cell height tall, and its width is stored at the same index. If slot
     * 113 is null, createImage throws NullPointerException, so loadImageSheets has to succeed
     * first.
     */
    private static void initSheetA() throws IOException {
        int count = (sheetLayoutA.length - 2) / 2;
        sheetImagesA = new Image[count];
        glyphWidthsA = new byte[count];
        int i = 0;
        Image sheetImage0 = getImage(imageIndex113);



        for (int x = 2; x < sheetLayoutA.length - 2; x += 2) {
            sheetImagesA[i] = Image.createImage(sheetImage0,
                    sheetLayoutA[x], 0,
                    sheetLayoutA[x + 1], sheetLayoutA[1], 0);
            // Widths are narrowed to byte. The layout widths are all below 128, so the cast keeps
            // each value unchanged.
            glyphWidthsA[i++] = (byte) sheetLayoutA[x + 1];
        }

        System.gc();
    }

    /**
     * Slices the B layout out of three source images: sheet 0 uses slot 157, sheet 1 uses slot 159
     * and sheet 2 uses slot 158. The slot order is not ascending, so the sheet numbers passed to
     * renderText and measureText follow this mapping.
     */
    private static void initSheetB() throws IOException {
        int count = (sheetLayoutB.length - 2) / 2;

        // Every sheet gets the same glyph count, so an index from encodePersianText addresses the
        // same glyph position on any sheet.
        sheetImagesB = new Image[3][count];
        glyphWidthsB = new byte[3][sheetImagesB[0].length];
        // si is reassigned at the start of each pass, so each sheet is cut only from its own
        // source image.
        Image si = null;
        for (int sheet = 0; sheet < 3; sheet++) {
            int i = 0;
            switch (sheet) {
                case 0:
                    si = getImage(imageIndex157);
                    break;
                case 1:
                    si = getImage(imageIndex159);
                    break;
                case 2:
                    si = getImage(imageIndex158);
                    break;
            }

            // This loop runs to the end of the layout array, one glyph per pair, which fills
            // exactly count slots per sheet.
            for (int x = 2; x < sheetLayoutB.length; x += 2) {
                sheetImagesB[sheet][i] = Image.createImage(si,
                        sheetLayoutB[x], 0,
                        sheetLayoutB[x + 1], sheetLayoutB[1], 0);
                glyphWidthsB[sheet][i++] = (byte) sheetLayoutB[x + 1];
            }
        }

        System.gc();
    }

    /**
     * Slices the D layout out of three source images: sheet 0 uses slot 65, sheet 1 uses slot 64
     * and sheet 2 uses slot 63.
     */
    private static void initSheetD() throws IOException {
        int count = (sheetLayoutD.length - 2) / 2;

        sheetImagesD = new Image[3][count];
        glyphWidthsD = new byte[3][sheetImagesD[0].length];
        Image si = null;
        for (int sheet = 0; sheet < 3; sheet++) {
            int i = 0;
            switch (sheet) {
                case 0:
                    si = getImage(imageIndex65);
                    break;
                case 1:
                    si = getImage(imageIndex64);
                    break;
                case 2:
                    si = getImage(imageIndex63);
                    break;
            }

            // As in initSheetB, each pair becomes one sub-image and one width for the current
            // sheet.
            for (int x = 2; x < sheetLayoutD.length; x += 2) {
                sheetImagesD[sheet][i] = Image.createImage(si,
                        sheetLayoutD[x], 0,
                        sheetLayoutD[x + 1], sheetLayoutD[1], 0);
                glyphWidthsD[sheet][i++] = (byte) sheetLayoutD[x + 1];
            }
        }

        System.gc();
    }

    /**
     * Slices the C layout out of two source images, slot 160 for sheet 0 and slot 161 for sheet 1,
     * so renderTextC accepts only sheet 0 or 1.
     */
    private static void initSheetC() throws IOException {
        int count = (sheetLayoutC.length - 2) / 2;

        sheetImagesC = new Image[2][count];
        glyphWidthsC = new byte[2][sheetImagesC[0].length];
        Image si = null;
        for (int sheet = 0; sheet < 2; sheet++) {
            int i = 0;
            switch (sheet) {
                case 0:
                    si = getImage(imageIndex160);
                    break;
                case 1:
                    si = getImage(imageIndex161);
                    break;

            }

            // One glyph is cut per layout pair, giving both sheets the same count, so glyph 17,
            // the one used for spaces, exists on each.
            for (int x = 2; x < sheetLayoutC.length; x += 2) {
                sheetImagesC[sheet][i] = Image.createImage(si,
                        sheetLayoutC[x], 0,
                        sheetLayoutC[x + 1], sheetLayoutC[1], 0);
                glyphWidthsC[sheet][i++] = (byte) sheetLayoutC[x + 1];
            }
        }

        System.gc();
    }

    /**
     * Builds all four glyph sets from images in the order B, A, D, C, and must follow
     * loadImageSheets. Only IOException is caught here, so a NullPointerException from an empty
     * slot propagates to the caller, and the sets after the failing one stay uninitialised.
     */
    public static void initSheets() {
        try {
            initSheetB();

            initSheetA();

            initSheetD();

            initSheetC();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Width of str in D sheet 0 only, using the same code-minus-47 mapping as renderTextD, so '.'
     * adds nothing. Unlike renderTextD, empty text simply returns 0.
     */
    public static int measureTextD(String str) {
        int w = 0;
        for (int i = 0; i < str.length(); i++) {
            int j = str.charAt(i) - 47;
            if (j == -1) {
                continue;
            }
            w += glyphWidthsD[0][j];
        }
        return w;
    }

    /**
     * Returns slot index of images. The result is null if that image failed to decode or
     * loadImageSheets has not yet run.
     */
    public static Image getImage(int index) {
        return images[index];
    }

    /**
     * Loads an image directly from /res, but only when the name is exactly logo.gif. Any other
     * name, or an IOException while loading, returns null. A null fileName throws
     * NullPointerException, because equals is called on it.
     */
    public static Image loadLogoImage (String fileName){
        Image logo = null ;
        try {
            if (fileName.equals("logo.gif")) {
             logo =   Image.createImage("/res/"+fileName);
            }
        } catch (IOException ex) {
        }
        return logo;
    }

}
