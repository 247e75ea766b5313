/*
 * Checks the static country tables. Every listed code has a name, every code except "--" maps to a
 * flag whose two regional indicator symbols spell the code, and unknown input gives null for both
 * name and flag.
 */
package com.lordenia.appcountryfinder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CountryServiceTest {

    @Test
    public void everyListedCountryHasANameAndTheFlagOfItsLetters() {
        for (String code : CountryService.getCountryCodes()) {
            assertNotNull(code, CountryService.getCountryName(code));
            if (code.equals("--"))
                continue;
            String flag = CountryService.getCountryFlagEmoji(code);
            // Each regional indicator is U+1F1E6 plus the letter's offset from 'a', and each takes
            // a surrogate pair, so the second symbol starts at char index 2. For example, in "fr",
            // 'f' is offset 5, which gives U+1F1EB.
            String letters = new String(new char[]{(char) ('a' + flag.codePointAt(0) - 0x1F1E6), (char) ('a' + flag.codePointAt(2) - 0x1F1E6)});
            assertEquals(code, letters);
        }
    }

    @Test
    public void globalComesFirstAndUnknownCodesHaveNoNameOrFlag() {
        assertEquals("--", CountryService.getCountryCodes().get(0));
        assertEquals("Global", CountryService.getCountryName("--"));
        assertEquals("\uD83C\uDF10", CountryService.getCountryFlagEmoji("--"));
        // Null, empty, upper-case and unlisted codes all give null, so lookups expect exact
        // lower-case codes.
        for (String code : new String[]{null, "", "DE", "zz"}) {
            assertNull(CountryService.getCountryName(code));
            assertNull(CountryService.getCountryFlagEmoji(code));
        }
    }
}
