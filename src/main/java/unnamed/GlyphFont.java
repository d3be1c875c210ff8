package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The 5x9 dot-matrix font of the LED board. The board scrolls upward and is read with the phone
 * turned so that its top points left, so a dot at (x, y) of a glyph as the reader sees it goes to
 * cells[x][8 - y].
 */
public final class GlyphFont
{
    /**
     * One line per character: the character, then its five columns from the left as 9-bit hex
     * numbers, bit 0 the top row. Capitals and figures use rows 0 to 6, descenders rows 7 and 8.
     * The space has no line, so it has no glyph.
     */
    private static final String[] COLUMNS = {
        "! 000 000 05F 000 000",
        "\" 000 007 000 007 000",
        "# 014 07F 014 07F 014",
        "$ 024 02A 07F 02A 012",
        "% 023 013 008 064 062",
        "& 036 049 055 022 050",
        "' 000 004 003 000 000",
        "( 000 01C 022 041 000",
        ") 000 041 022 01C 000",
        "* 014 008 03E 008 014",
        "+ 008 008 03E 008 008",
        ", 000 0A0 060 000 000",
        "- 008 008 008 008 008",
        ". 000 060 060 000 000",
        "/ 020 010 008 004 002",
        "0 03E 051 049 045 03E",
        "1 000 042 07F 040 000",
        "2 042 061 051 049 046",
        "3 021 041 045 04B 031",
        "4 018 014 012 07F 010",
        "5 027 045 045 045 039",
        "6 03C 04A 049 049 030",
        "7 001 071 009 005 003",
        "8 036 049 049 049 036",
        "9 006 049 049 029 01E",
        ": 000 036 036 000 000",
        "; 000 056 036 000 000",
        "< 008 014 022 041 000",
        "= 014 014 014 014 014",
        "> 000 041 022 014 008",
        "? 002 001 051 009 006",
        "@ 032 049 079 041 03E",
        "A 07E 009 009 009 07E",
        "B 07F 049 049 049 036",
        "C 03E 041 041 041 022",
        "D 07F 041 041 022 01C",
        "E 07F 049 049 049 041",
        "F 07F 009 009 009 001",
        "G 03E 041 049 049 07A",
        "H 07F 008 008 008 07F",
        "I 000 041 07F 041 000",
        "J 020 040 041 03F 001",
        "K 07F 008 014 022 041",
        "L 07F 040 040 040 040",
        "M 07F 002 00C 002 07F",
        "N 07F 004 008 010 07F",
        "O 03E 041 041 041 03E",
        "P 07F 009 009 009 006",
        "Q 03E 041 051 021 05E",
        "R 07F 009 019 029 046",
        "S 046 049 049 049 031",
        "T 001 001 07F 001 001",
        "U 03F 040 040 040 03F",
        "V 01F 020 040 020 01F",
        "W 03F 040 038 040 03F",
        "X 063 014 008 014 063",
        "Y 007 008 070 008 007",
        "Z 061 051 049 045 043",
        "[ 000 07F 041 041 000",
        "\\ 002 004 008 010 020",
        "] 000 041 041 07F 000",
        "^ 004 002 001 002 004",
        "_ 080 080 080 080 080",
        "` 000 001 002 004 000",
        "a 020 054 054 054 078",
        "b 07F 048 044 044 038",
        "c 038 044 044 044 020",
        "d 038 044 044 048 07F",
        "e 038 054 054 054 018",
        "f 008 07E 009 001 002",
        "g 038 144 144 144 0FC",
        "h 07F 008 004 004 078",
        "i 000 044 07D 040 000",
        "j 080 100 104 0FD 000",
        "k 07F 010 028 044 000",
        "l 000 041 07F 040 000",
        "m 07C 004 018 004 078",
        "n 07C 008 004 004 078",
        "o 038 044 044 044 038",
        "p 1FC 044 044 044 038",
        "q 038 044 044 044 1FC",
        "r 07C 008 004 004 008",
        "s 048 054 054 054 020",
        "t 004 03F 044 040 020",
        "u 03C 040 040 020 07C",
        "v 01C 020 040 020 01C",
        "w 03C 040 030 040 03C",
        "x 044 028 010 028 044",
        "y 03C 140 140 140 0FC",
        "z 044 064 054 04C 044",
        "{ 000 008 036 041 000",
        "| 000 000 07F 000 000",
        "} 000 041 036 008 000",
        "~ 008 004 008 010 008",
        "¡ 000 000 07D 000 000",
        "¢ 01C 022 07F 022 010",
        "£ 048 03E 049 041 022",
        "¤ 022 01C 014 01C 022",
        "¥ 015 016 07C 016 015",
        "€ 014 03E 055 055 041",
        "§ 04A 055 055 055 029",
        "¿ 030 048 045 040 020",
        "« 008 014 02A 014 022",
        "» 022 014 02A 014 008",
        "® 03E 07F 04B 075 03E",
        "© 03E 05D 063 063 03E",
        "° 006 009 009 006 000"
    };

    /**
     * Made after COLUMNS, which its constructor reads.
     */
    public static final GlyphFont INSTANCE = new GlyphFont();

    /**
     * Grids of 5x9 cells by character; 1 lights a dot with the first dot image.
     */
    private Hashtable glyphs = new Hashtable();

    /**
     * Each line must have the character at index 0 and five three-digit hex columns at 2, 6, 10,
     * 14 and 18, 21 characters in all. A line out of this layout throws while the class loads, so
     * INSTANCE is never made.
     */
    private GlyphFont()
    {
        for (int i = 0; i < COLUMNS.length; i++)
        {
            int[][] cells = new int[5][9];
            for (int x = 0; x < 5; x++)
            {
                // Column x is read from characters 2+4x to 4+4x. For "L 07F 040 040 040 040",
                // column 0 is 0x07F and columns 1 to 4 are 0x040.
                int column = Integer.parseInt(COLUMNS[i].substring(2 + x * 4, 5 + x * 4), 16);
                // Bit y goes to row 8-y, so the glyph's top row lands at index 8. 0x07F (bits 0 to
                // 6) gives {0,0,1,1,1,1,1,1,1}, and 0x040 (bit 6) gives {0,0,1,0,0,0,0,0,0}.
                for (int y = 0; y < 9; y++)
                    cells[x][8 - y] = (column >> y) & 1;
            }
            // The key is a Character, so lookups must box the char the same way. If a character
            // had two lines, the later line would replace the earlier grid.
            glyphs.put(new Character(COLUMNS[i].charAt(0)), cells);
        }
    }

    /**
     * Returns one grid per character of the text, in order; null where a character has no glyph.
     *
     * @param text message shown on the board
     * @return vector of int[5][9] grids
     */
    public final Vector glyphsOf(String text)
    {
        // The result has exactly text.length() entries, so positions match the text. An empty text
        // gives an empty vector.
        Vector result = new Vector();
        // A character without a line, such as the space, gets a null entry. The stored grid itself
        // is returned, so a repeated character shares one int[][].
        for (int i = 0; i < text.length(); i++)
            result.addElement(glyphs.get(new Character(text.charAt(i))));
        return result;
    }
}
