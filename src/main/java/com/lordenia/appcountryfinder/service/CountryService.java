/*
 * Translates lowercase two-letter country codes into English display names and into flag emoji
 * strings, and supplies the list of codes it knows. Each of the three static methods is a literal
 * table: two switch statements on the code string and one list filled by repeated add calls. There
 * are no fields, caches or shared state, so the methods can be called in any order. The code "--"
 * is a global entry in all three tables: it maps to "Global", to a globe emoji, and sits first in
 * the list. Nothing derives one table from another, so the tables stay in step only when a code is
 * edited in each of them by hand.
 */
package com.lordenia.appcountryfinder.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and only static methods, so each result depends on the argument alone. An instance
 * adds nothing the static calls lack, and calls from several threads share no mutable data.
 */
public class CountryService {

    /**
     * @return The English name for the given lowercase country code, or null if it is unknown.
     */
    public static String getCountryName(String countryCode) {
        // Checked before the switch because a switch on a String calls the argument's hashCode,
        // which throws NullPointerException for null. Returning null here makes a null code look
        // the same to callers as an unknown one.
        if (countryCode == null) {
            return null;
        }

        // Each case is compared by String equality after a hash match, so the lookup is exact and
        // case-sensitive. "gb" returns "United Kingdom", but "GB", "gb " and "gbr" match nothing
        // and fall through to the final null, as does the empty string. The argument is not
        // trimmed or lowercased, so callers must normalise it first.
        switch (countryCode) {
            // Not a country: "--" is the global entry. Because it is an ordinary label, it goes
            // through the same lookup as real codes, and code that shows a name for a selection
            // needs no special branch for it.
            case "--":
                return "Global";
            // Cases run in order of the English name, not of the code, and getCountryCodes adds
            // the codes in this same sequence, so the two can be compared side by side. Java
            // rejects duplicate case labels at compile time, so a code can occur here only once
            // and the order of cases never changes the result.
            case "af":
                return "Afghanistan";
            // Here the name order shows: "ax" sits after "af" and before "al" because Aland
            // Islands falls between Afghanistan and Albania, even though "ax" would come last of
            // the three by code.
            case "ax":
                return "Aland Islands";
            case "al":
                return "Albania";
            case "dz":
                return "Algeria";
            case "as":
                return "American Samoa";
            case "ad":
                return "Andorra";
            case "ao":
                return "Angola";
            case "ai":
                return "Anguilla";
            case "aq":
                return "Antarctica";
            case "ag":
                return "Antigua and Barbuda";
            case "ar":
                return "Argentina";
            case "am":
                return "Armenia";
            case "aw":
                return "Aruba";
            case "au":
                return "Australia";
            case "at":
                return "Austria";
            case "az":
                return "Azerbaijan";
            case "bs":
                return "Bahamas";
            case "bh":
                return "Bahrain";
            case "bd":
                return "Bangladesh";
            case "bb":
                return "Barbados";
            case "by":
                return "Belarus";
            case "be":
                return "Belgium";
            case "bz":
                return "Belize";
            case "bj":
                return "Benin";
            case "bm":
                return "Bermuda";
            case "bt":
                return "Bhutan";
            case "bo":
                return "Bolivia";
            // Bonaire sorts between Bolivia and Bosnia, so "bq" sits between "bo" and "ba". A new
            // entry belongs where its English name falls, which keeps this sequence matched with
            // getCountryCodes.
            case "bq":
                return "Bonaire";
            case "ba":
                return "Bosnia and Herzegovina";
            case "bw":
                return "Botswana";
            case "bv":
                return "Bouvet Island";
            case "br":
                return "Brazil";
            case "io":
                return "British Indian Ocean Territory";
            case "bn":
                return "Brunei Darussalam";
            case "bg":
                return "Bulgaria";
            case "bf":
                return "Burkina Faso";
            case "bi":
                return "Burundi";
            case "kh":
                return "Cambodia";
            case "cm":
                return "Cameroon";
            case "ca":
                return "Canada";
            case "cv":
                return "Cape Verde";
            case "ky":
                return "Cayman Islands";
            case "cf":
                return "Central African Republic";
            case "td":
                return "Chad";
            case "cl":
                return "Chile";
            case "cn":
                return "China";
            case "cx":
                return "Christmas Island";
            case "cc":
                return "Cocos (Keeling) Islands";
            case "co":
                return "Colombia";
            case "km":
                return "Comoros";
            case "cd":
                return "Congo";
            case "cg":
                return "Congo";
            case "ck":
                return "Cook Islands";
            case "cr":
                return "Costa Rica";
            // Names are written without accents, as in "Cote d'Ivoire" and "Curacao". A single
            // quote needs no escape inside a Java string literal.
            case "ci":
                return "Cote d'Ivoire";
            case "hr":
                return "Croatia";
            case "cu":
                return "Cuba";
            case "cw":
                return "Curacao";
            case "cy":
                return "Cyprus";
            case "cz":
                return "Czech Republic";
            case "dk":
                return "Denmark";
            case "dj":
                return "Djibouti";
            case "dm":
                return "Dominica";
            // The label is the string "do", not the Java keyword. Quoted labels take any text, so
            // codes that spell keywords or common words, such as "do", "in", "is", "no" and "to",
            // need no escaping.
            case "do":
                return "Dominican Republic";
            case "ec":
                return "Ecuador";
            case "eg":
                return "Egypt";
            // El Salvador is placed under E, so "sv" sits between Egypt and Equatorial Guinea
            // rather than with the other s codes. getCountryCodes lists it at the same position.
            case "sv":
                return "El Salvador";
            case "gq":
                return "Equatorial Guinea";
            case "er":
                return "Eritrea";
            case "ee":
                return "Estonia";
            case "et":
                return "Ethiopia";
            case "fk":
                return "Falkland Islands";
            case "fo":
                return "Faroe Islands";
            case "fj":
                return "Fiji";
            case "fi":
                return "Finland";
            case "fr":
                return "France";
            case "gf":
                return "French Guiana";
            case "pf":
                return "French Polynesia";
            case "tf":
                return "French Southern Territories";
            case "ga":
                return "Gabon";
            case "gm":
                return "Gambia";
            case "ge":
                return "Georgia";
            case "de":
                return "Germany";
            case "gh":
                return "Ghana";
            case "gi":
                return "Gibraltar";
            case "gr":
                return "Greece";
            case "gl":
                return "Greenland";
            case "gd":
                return "Grenada";
            case "gp":
                return "Guadeloupe";
            case "gu":
                return "Guam";
            case "gt":
                return "Guatemala";
            case "gg":
                return "Guernsey";
            case "gn":
                return "Guinea";
            case "gw":
                return "Guinea-Bissau";
            case "gy":
                return "Guyana";
            case "ht":
                return "Haiti";
            case "hm":
                return "Heard Island and McDonald Islands";
            // The name chosen here decides the position: Holy See falls between Heard Island and
            // Honduras, so "va" appears among the h codes.
            case "va":
                return "Holy See";
            case "hn":
                return "Honduras";
            case "hk":
                return "Hong Kong";
            case "hu":
                return "Hungary";
            case "is":
                return "Iceland";
            case "in":
                return "India";
            case "id":
                return "Indonesia";
            case "ir":
                return "Iran";
            case "iq":
                return "Iraq";
            case "ie":
                return "Ireland";
            case "im":
                return "Isle of Man";
            case "il":
                return "Israel";
            case "it":
                return "Italy";
            case "jm":
                return "Jamaica";
            case "jp":
                return "Japan";
            case "je":
                return "Jersey";
            case "jo":
                return "Jordan";
            case "kz":
                return "Kazakhstan";
            case "ke":
                return "Kenya";
            case "ki":
                return "Kiribati";
            // Kosovo sorts between Kiribati and Kuwait, so "xk" sits among the k codes here. The
            // flag method, which is ordered by code, places it under X instead.
            case "xk":
                return "Kosovo";
            case "kw":
                return "Kuwait";
            case "kg":
                return "Kyrgyzstan";
            case "la":
                return "Lao People's Democratic Republic";
            case "lv":
                return "Latvia";
            case "lb":
                return "Lebanon";
            case "ls":
                return "Lesotho";
            case "lr":
                return "Liberia";
            case "ly":
                return "Libya";
            case "li":
                return "Liechtenstein";
            case "lt":
                return "Lithuania";
            case "lu":
                return "Luxembourg";
            case "mo":
                return "Macao";
            case "mk":
                return "Macedonia";
            case "mg":
                return "Madagascar";
            case "mw":
                return "Malawi";
            case "my":
                return "Malaysia";
            case "mv":
                return "Maldives";
            case "ml":
                return "Mali";
            case "mt":
                return "Malta";
            case "mh":
                return "Marshall Islands";
            case "mq":
                return "Martinique";
            case "mr":
                return "Mauritania";
            case "mu":
                return "Mauritius";
            // Mayotte follows Mauritius and precedes Mexico, which places "yt" among the m codes.
            case "yt":
                return "Mayotte";
            case "mx":
                return "Mexico";
            case "fm":
                return "Micronesia";
            case "md":
                return "Moldova";
            case "mc":
                return "Monaco";
            case "mn":
                return "Mongolia";
            case "me":
                return "Montenegro";
            case "ms":
                return "Montserrat";
            case "ma":
                return "Morocco";
            case "mz":
                return "Mozambique";
            case "mm":
                return "Myanmar";
            case "na":
                return "Namibia";
            case "nr":
                return "Nauru";
            case "np":
                return "Nepal";
            case "nl":
                return "Netherlands";
            case "nc":
                return "New Caledonia";
            case "nz":
                return "New Zealand";
            case "ni":
                return "Nicaragua";
            case "ne":
                return "Niger";
            case "ng":
                return "Nigeria";
            case "nu":
                return "Niue";
            case "nf":
                return "Norfolk Island";
            case "kp":
                return "North Korea";
            case "mp":
                return "Northern Mariana Islands";
            case "no":
                return "Norway";
            case "om":
                return "Oman";
            case "pk":
                return "Pakistan";
            case "pw":
                return "Palau";
            case "ps":
                return "Palestine";
            case "pa":
                return "Panama";
            case "pg":
                return "Papua New Guinea";
            case "py":
                return "Paraguay";
            case "pe":
                return "Peru";
            case "ph":
                return "Philippines";
            case "pn":
                return "Pitcairn";
            case "pl":
                return "Poland";
            case "pt":
                return "Portugal";
            case "pr":
                return "Puerto Rico";
            case "qa":
                return "Qatar";
            case "re":
                return "Reunion";
            case "ro":
                return "Romania";
            case "ru":
                return "Russian Federation";
            case "rw":
                return "Rwanda";
            // The Saint entries are grouped by name, so "bl", "sh", "kn", "lc", "mf", "pm" and
            // "vc" run in a row even though their codes start with different letters.
            case "bl":
                return "Saint Barthelemy";
            case "sh":
                return "Saint Helena";
            case "kn":
                return "Saint Kitts and Nevis";
            case "lc":
                return "Saint Lucia";
            case "mf":
                return "Saint Martin";
            case "pm":
                return "Saint Pierre and Miquelon";
            case "vc":
                return "Saint Vincent and the Grenadines";
            case "ws":
                return "Samoa";
            case "sm":
                return "San Marino";
            case "st":
                return "Sao Tome and Principe";
            case "sa":
                return "Saudi Arabia";
            case "sn":
                return "Senegal";
            case "rs":
                return "Serbia";
            case "sc":
                return "Seychelles";
            case "sl":
                return "Sierra Leone";
            case "sg":
                return "Singapore";
            case "sx":
                return "Sint Maarten";
            case "sk":
                return "Slovakia";
            case "si":
                return "Slovenia";
            case "sb":
                return "Solomon Islands";
            case "so":
                return "Somalia";
            // Names starting with South keep their own order: South Africa, South Georgia, South
            // Korea and South Sudan. That gives "za", "gs", "kr" and "ss" in that sequence, all
            // before Spain.
            case "za":
                return "South Africa";
            case "gs":
                return "South Georgia and the South Sandwich Islands";
            case "kr":
                return "South Korea";
            case "ss":
                return "South Sudan";
            case "es":
                return "Spain";
            case "lk":
                return "Sri Lanka";
            case "sd":
                return "Sudan";
            case "sr":
                return "Suriname";
            case "sj":
                return "Svalbard and Jan Mayen";
            case "sz":
                return "Swaziland";
            case "se":
                return "Sweden";
            // Switzerland comes after Sweden, so "ch" appears near the end of the s names rather
            // than among the c codes.
            case "ch":
                return "Switzerland";
            case "sy":
                return "Syrian Arab Republic";
            case "tw":
                return "Taiwan";
            case "tj":
                return "Tajikistan";
            case "tz":
                return "Tanzania";
            case "th":
                return "Thailand";
            case "tl":
                return "Timor-Leste";
            case "tg":
                return "Togo";
            case "tk":
                return "Tokelau";
            case "to":
                return "Tonga";
            case "tt":
                return "Trinidad and Tobago";
            case "tn":
                return "Tunisia";
            case "tr":
                return "Turkey";
            case "tm":
                return "Turkmenistan";
            case "tc":
                return "Turks and Caicos Islands";
            case "tv":
                return "Tuvalu";
            case "ug":
                return "Uganda";
            case "ua":
                return "Ukraine";
            // United Arab Emirates sorts after Ukraine, so "ae" appears among the u names instead
            // of next to "ad".
            case "ae":
                return "United Arab Emirates";
            case "gb":
                return "United Kingdom";
            // A traced call: getCountryName("us") passes the null check, matches this label by
            // equality and returns "United States" without reaching the final null.
            case "us":
                return "United States";
            case "um":
                return "United States Minor Outlying Islands";
            case "uy":
                return "Uruguay";
            case "uz":
                return "Uzbekistan";
            case "vu":
                return "Vanuatu";
            case "ve":
                return "Venezuela";
            case "vn":
                return "Viet Nam";
            case "vg":
                return "Virgin Islands";
            case "vi":
                return "Virgin Islands";
            case "wf":
                return "Wallis and Futuna";
            case "eh":
                return "Western Sahara";
            case "ye":
                return "Yemen";
            case "zm":
                return "Zambia";
            case "zw":
                return "Zimbabwe";
        }

        // Reached only when a non-null code matched no label: unknown codes, uppercase or padded
        // forms and the empty string all end here. A null result therefore means either a null
        // argument or an unmatched one, and the two cannot be told apart.
        return null;
    }

    /**
     * Flags are built from two regional indicator symbols (U+1F1E6 is 'A'); "--" maps to a globe.
     */
    public static String getCountryFlagEmoji(String countryCode) {
        // Same guard as in getCountryName: without it, the String switch would throw
        // NullPointerException on null instead of returning null.
        if (countryCode == null) {
            return null;
        }

        // Unlike the name table, these cases run in code order, grouped by first letter. Matching
        // is still exact and case-sensitive, so "US" returns null. For a two-letter code, the
        // first letter picks the first symbol and the second letter the second, each computed as
        // 0x1F1E6 plus the letter's position counting from a as zero.
        switch (countryCode) {
            case "--":
                // Character.toChars gives two UTF-16 chars, a surrogate pair, for any code point
                // above 0xFFFF. So this string has length 2 but holds one code point, and the same
                // holds for each regional symbol below.
                return new String(Character.toChars(0x01F310));

            // Trace for "ad": a is position 0, giving 0x1F1E6, and d is position 3, giving 0x1F1E6
            // + 3 = 0x1F1E9. Each symbol is a surrogate pair, so the joined string has length 4
            // and two code points. Renderers that support the pair show one flag; others may show
            // two letter symbols.
            case "ad":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1E9));
            case "ae":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1EA));
            case "af":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1EB));
            case "ag":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1EC));
            case "ai":
                // For "ai" the second letter i is position 8, so the second half is 0x1F1E6 + 8 =
                // 0x1F1EE.
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1EE));
            case "al":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F1));
            case "am":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F2));
            case "ao":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F4));
            case "aq":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F6));
            case "ar":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F7));
            case "as":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F8));
            case "at":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1F9));
            case "au":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1FA));
            case "aw":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1FC));
            case "ax":
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1FD));
            case "az":
                // z is position 25, the last letter, so 0x1F1E6 + 25 = 0x1F1FF is the highest
                // value either half of a flag takes here.
                return new String(Character.toChars(0x1F1E6)) + new String(Character.toChars(0x1F1FF));

            // From here the first half changes: b is position 1, so each b code starts with
            // 0x1F1E7, and "ba" pairs it with a at 0x1F1E6.
            case "ba":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1E6));
            case "bb":
                // When both letters are equal, as in "bb", the two halves are the same code point,
                // 0x1F1E7 twice.
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1E7));
            case "bd":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1E9));
            case "be":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1EA));
            case "bf":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1EB));
            case "bg":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1EC));
            case "bh":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1ED));
            case "bi":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1EE));
            case "bj":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1EF));
            case "bl":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F1));
            case "bm":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F2));
            case "bn":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F3));
            case "bo":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F4));
            case "bq":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F6));
            case "br":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F7));
            case "bs":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F8));
            case "bt":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1F9));
            case "bv":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1FB));
            case "bw":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1FC));
            case "by":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1FE));
            case "bz":
                return new String(Character.toChars(0x1F1E7)) + new String(Character.toChars(0x1F1FF));


            // c is position 2, so the c codes start with 0x1F1E8, and "ca" ends with a at 0x1F1E6.
            case "ca":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1E6));
            case "cc":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1E8));
            case "cd":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1E9));
            case "cf":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1EB));
            case "cg":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1EC));
            case "ch":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1ED));
            case "ci":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1EE));
            case "ck":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1F0));
            case "cl":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1F1));
            case "cm":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1F2));
            case "cn":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1F3));
            case "co":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1F4));
            case "cr":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1F7));
            case "cu":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1FA));
            case "cv":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1FB));
            case "cw":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1FC));
            case "cx":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1FD));
            case "cy":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1FE));
            case "cz":
                return new String(Character.toChars(0x1F1E8)) + new String(Character.toChars(0x1F1FF));

            // d is position 3, giving 0x1F1E9 first. The second letter e of "de" is position 4,
            // giving 0x1F1EA.
            case "de":
                return new String(Character.toChars(0x1F1E9)) + new String(Character.toChars(0x1F1EA));
            case "dj":
                return new String(Character.toChars(0x1F1E9)) + new String(Character.toChars(0x1F1EF));
            case "dk":
                return new String(Character.toChars(0x1F1E9)) + new String(Character.toChars(0x1F1F0));
            case "dm":
                return new String(Character.toChars(0x1F1E9)) + new String(Character.toChars(0x1F1F2));
            case "do":
                return new String(Character.toChars(0x1F1E9)) + new String(Character.toChars(0x1F1F4));
            case "dz":
                return new String(Character.toChars(0x1F1E9)) + new String(Character.toChars(0x1F1FF));

            // e is position 4, so 0x1F1EA leads the e codes. For "ec" the second half is c at
            // 0x1F1E8.
            case "ec":
                return new String(Character.toChars(0x1F1EA)) + new String(Character.toChars(0x1F1E8));
            case "ee":
                return new String(Character.toChars(0x1F1EA)) + new String(Character.toChars(0x1F1EA));
            case "eg":
                return new String(Character.toChars(0x1F1EA)) + new String(Character.toChars(0x1F1EC));
            case "eh":
                return new String(Character.toChars(0x1F1EA)) + new String(Character.toChars(0x1F1ED));
            case "er":
                return new String(Character.toChars(0x1F1EA)) + new String(Character.toChars(0x1F1F7));
            case "es":
                return new String(Character.toChars(0x1F1EA)) + new String(Character.toChars(0x1F1F8));
            case "et":
                return new String(Character.toChars(0x1F1EA)) + new String(Character.toChars(0x1F1F9));

            // f is position 5, so the first half is 0x1F1EB; "fi" adds i at position 8, 0x1F1EE.
            case "fi":
                return new String(Character.toChars(0x1F1EB)) + new String(Character.toChars(0x1F1EE));
            case "fj":
                return new String(Character.toChars(0x1F1EB)) + new String(Character.toChars(0x1F1EF));
            case "fk":
                return new String(Character.toChars(0x1F1EB)) + new String(Character.toChars(0x1F1F0));
            case "fm":
                return new String(Character.toChars(0x1F1EB)) + new String(Character.toChars(0x1F1F2));
            case "fo":
                return new String(Character.toChars(0x1F1EB)) + new String(Character.toChars(0x1F1F4));
            case "fr":
                return new String(Character.toChars(0x1F1EB)) + new String(Character.toChars(0x1F1F7));

            // g is position 6, so the first half is 0x1F1EC. In "ga" and "gb" the second half
            // counts up from 0x1F1E6 by one, matching a and b.
            case "ga":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1E6));
            case "gb":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1E7));
            case "gd":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1E9));
            case "ge":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1EA));
            case "gf":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1EB));
            case "gg":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1EC));
            case "gh":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1ED));
            case "gi":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1EE));
            case "gl":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1F1));
            case "gm":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1F2));
            case "gn":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1F3));
            case "gp":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1F5));
            case "gq":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1F6));
            case "gr":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1F7));
            case "gs":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1F8));
            case "gt":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1F9));
            case "gu":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1FA));
            case "gw":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1FC));
            case "gy":
                return new String(Character.toChars(0x1F1EC)) + new String(Character.toChars(0x1F1FE));


            // h is position 7, so the first half is 0x1F1ED. "hk" uses k at position 10, which is
            // 0x1F1E6 + 10 = 0x1F1F0, where the hex value rolls from EF to F0.
            case "hk":
                return new String(Character.toChars(0x1F1ED)) + new String(Character.toChars(0x1F1F0));
            case "hm":
                return new String(Character.toChars(0x1F1ED)) + new String(Character.toChars(0x1F1F2));
            case "hn":
                return new String(Character.toChars(0x1F1ED)) + new String(Character.toChars(0x1F1F3));
            case "hr":
                return new String(Character.toChars(0x1F1ED)) + new String(Character.toChars(0x1F1F7));
            case "ht":
                return new String(Character.toChars(0x1F1ED)) + new String(Character.toChars(0x1F1F9));
            case "hu":
                return new String(Character.toChars(0x1F1ED)) + new String(Character.toChars(0x1F1FA));

            // i is position 8, so 0x1F1EE leads the i codes; "id" pairs it with d at 0x1F1E9.
            case "id":
                return new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1E9));
            case "ie":
                return new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1EA));
            case "il":
                return new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1F1));
            case "im":
                return new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1F2));
            case "in":
                return new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1F3));
            case "io":
                return new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1F4));
            case "iq":
                return new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1F6));
            case "ir":
                return new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1F7));
            case "is":
                return new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1F8));
            case "it":
                return new String(Character.toChars(0x1F1EE)) + new String(Character.toChars(0x1F1F9));


            // j is position 9, so the first half is 0x1F1EF; "je" ends with e at 0x1F1EA.
            case "je":
                return new String(Character.toChars(0x1F1EF)) + new String(Character.toChars(0x1F1EA));
            case "jm":
                return new String(Character.toChars(0x1F1EF)) + new String(Character.toChars(0x1F1F2));
            case "jo":
                return new String(Character.toChars(0x1F1EF)) + new String(Character.toChars(0x1F1F4));
            case "jp":
                return new String(Character.toChars(0x1F1EF)) + new String(Character.toChars(0x1F1F5));


            // k is position 10, so the first half is 0x1F1F0; "ke" ends with e at 0x1F1EA.
            case "ke":
                return new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1EA));
            case "kg":
                return new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1EC));
            case "kh":
                return new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1ED));
            case "ki":
                return new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1EE));
            case "km":
                return new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1F2));
            case "kn":
                return new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1F3));
            case "kp":
                return new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1F5));
            case "kr":
                return new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1F7));
            case "kw":
                return new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1FC));
            case "ky":
                return new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1FE));
            case "kz":
                return new String(Character.toChars(0x1F1F0)) + new String(Character.toChars(0x1F1FF));


            // l is position 11, so the first half is 0x1F1F1; "la" ends with a at 0x1F1E6.
            case "la":
                return new String(Character.toChars(0x1F1F1)) + new String(Character.toChars(0x1F1E6));
            case "lb":
                return new String(Character.toChars(0x1F1F1)) + new String(Character.toChars(0x1F1E7));
            case "lc":
                return new String(Character.toChars(0x1F1F1)) + new String(Character.toChars(0x1F1E8));
            case "li":
                return new String(Character.toChars(0x1F1F1)) + new String(Character.toChars(0x1F1EE));
            case "lk":
                return new String(Character.toChars(0x1F1F1)) + new String(Character.toChars(0x1F1F0));
            case "lr":
                return new String(Character.toChars(0x1F1F1)) + new String(Character.toChars(0x1F1F7));
            case "ls":
                return new String(Character.toChars(0x1F1F1)) + new String(Character.toChars(0x1F1F8));
            case "lt":
                return new String(Character.toChars(0x1F1F1)) + new String(Character.toChars(0x1F1F9));
            case "lu":
                return new String(Character.toChars(0x1F1F1)) + new String(Character.toChars(0x1F1FA));
            case "lv":
                return new String(Character.toChars(0x1F1F1)) + new String(Character.toChars(0x1F1FB));
            case "ly":
                return new String(Character.toChars(0x1F1F1)) + new String(Character.toChars(0x1F1FE));

            // m is position 12, so the m codes start with 0x1F1F2; "ma" ends with a at 0x1F1E6.
            case "ma":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1E6));
            case "mc":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1E8));
            case "md":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1E9));
            case "me":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1EA));
            case "mf":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1EB));
            case "mg":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1EC));
            case "mh":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1ED));
            case "mk":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1F0));
            case "ml":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1F1));
            case "mm":
                // For "mm" both halves are 0x1F1F2.
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1F2));
            case "mn":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1F3));
            case "mo":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1F4));
            case "mp":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1F5));
            case "mq":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1F6));
            case "mr":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1F7));
            case "ms":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1F8));
            case "mt":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1F9));
            case "mu":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1FA));
            case "mv":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1FB));
            case "mw":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1FC));
            case "mx":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1FD));
            case "my":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1FE));
            case "mz":
                return new String(Character.toChars(0x1F1F2)) + new String(Character.toChars(0x1F1FF));


            // n is position 13, so the n codes start with 0x1F1F3; "na" ends with 0x1F1E6.
            case "na":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1E6));
            case "nc":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1E8));
            case "ne":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1EA));
            case "nf":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1EB));
            case "ng":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1EC));
            case "ni":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1EE));
            case "nl":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1F1));
            case "no":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1F4));
            case "np":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1F5));
            case "nr":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1F7));
            case "nu":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1FA));
            case "nz":
                return new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1FF));


            // o is position 14, so the first half is 0x1F1F4; "om" ends with m at 0x1F1F2 and is
            // the only o case in this switch.
            case "om":
                return new String(Character.toChars(0x1F1F4)) + new String(Character.toChars(0x1F1F2));


            // p is position 15, so the p codes start with 0x1F1F5; "pa" ends with 0x1F1E6.
            case "pa":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1E6));
            case "pe":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1EA));
            case "pf":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1EB));
            case "pg":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1EC));
            case "ph":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1ED));
            case "pk":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1F0));
            case "pl":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1F1));
            case "pm":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1F2));
            case "pn":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1F3));
            case "pr":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1F7));
            case "ps":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1F8));
            case "pt":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1F9));
            case "pw":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1FC));
            case "py":
                return new String(Character.toChars(0x1F1F5)) + new String(Character.toChars(0x1F1FE));


            // q is position 16, so the first half is 0x1F1F6; "qa" is the only q case here.
            case "qa":
                return new String(Character.toChars(0x1F1F6)) + new String(Character.toChars(0x1F1E6));


            // r is position 17, so the first half is 0x1F1F7; "re" ends with e at 0x1F1EA.
            case "re":
                return new String(Character.toChars(0x1F1F7)) + new String(Character.toChars(0x1F1EA));
            case "ro":
                return new String(Character.toChars(0x1F1F7)) + new String(Character.toChars(0x1F1F4));
            case "rs":
                return new String(Character.toChars(0x1F1F7)) + new String(Character.toChars(0x1F1F8));
            case "ru":
                return new String(Character.toChars(0x1F1F7)) + new String(Character.toChars(0x1F1FA));
            case "rw":
                return new String(Character.toChars(0x1F1F7)) + new String(Character.toChars(0x1F1FC));


            // s is position 18, so the s codes start with 0x1F1F8; "sa" ends with 0x1F1E6.
            case "sa":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1E6));
            case "sb":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1E7));
            case "sc":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1E8));
            case "sd":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1E9));
            case "se":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1EA));
            case "sg":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1EC));
            case "sh":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1ED));
            case "si":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1EE));
            case "sj":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1EF));
            case "sk":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1F0));
            case "sl":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1F1));
            case "sm":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1F2));
            case "sn":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1F3));
            case "so":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1F4));
            case "sr":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1F7));
            case "ss":
                // For "ss" both halves are 0x1F1F8.
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1F8));
            case "st":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1F9));
            case "sv":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1FB));
            case "sx":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1FD));
            case "sy":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1FE));
            case "sz":
                return new String(Character.toChars(0x1F1F8)) + new String(Character.toChars(0x1F1FF));


            // t is position 19, so the first half is 0x1F1F9; "tc" ends with c at 0x1F1E8.
            case "tc":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1E8));
            case "td":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1E9));
            case "tf":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1EB));
            case "tg":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1EC));
            case "th":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1ED));
            case "tj":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1EF));
            case "tk":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1F0));
            case "tl":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1F1));
            case "tm":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1F2));
            case "tn":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1F3));
            case "to":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1F4));
            case "tr":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1F7));
            case "tt":
                // For "tt" both halves are 0x1F1F9.
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1F9));
            case "tv":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1FB));
            case "tw":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1FC));
            case "tz":
                return new String(Character.toChars(0x1F1F9)) + new String(Character.toChars(0x1F1FF));


            // u is position 20, so the u codes start with 0x1F1FA; "ua" ends with 0x1F1E6.
            case "ua":
                return new String(Character.toChars(0x1F1FA)) + new String(Character.toChars(0x1F1E6));
            case "ug":
                return new String(Character.toChars(0x1F1FA)) + new String(Character.toChars(0x1F1EC));
            case "um":
                return new String(Character.toChars(0x1F1FA)) + new String(Character.toChars(0x1F1F2));
            // Check for "us": u at position 20 gives 0x1F1FA and s at position 18 gives 0x1F1F8,
            // which are the two values used on this line.
            case "us":
                return new String(Character.toChars(0x1F1FA)) + new String(Character.toChars(0x1F1F8));
            case "uy":
                return new String(Character.toChars(0x1F1FA)) + new String(Character.toChars(0x1F1FE));
            case "uz":
                return new String(Character.toChars(0x1F1FA)) + new String(Character.toChars(0x1F1FF));


            // v is position 21, so the v codes start with 0x1F1FB; "va" ends with 0x1F1E6.
            case "va":
                return new String(Character.toChars(0x1F1FB)) + new String(Character.toChars(0x1F1E6));
            case "vc":
                return new String(Character.toChars(0x1F1FB)) + new String(Character.toChars(0x1F1E8));
            case "ve":
                return new String(Character.toChars(0x1F1FB)) + new String(Character.toChars(0x1F1EA));
            case "vg":
                return new String(Character.toChars(0x1F1FB)) + new String(Character.toChars(0x1F1EC));
            case "vi":
                return new String(Character.toChars(0x1F1FB)) + new String(Character.toChars(0x1F1EE));
            case "vn":
                return new String(Character.toChars(0x1F1FB)) + new String(Character.toChars(0x1F1F3));
            case "vu":
                return new String(Character.toChars(0x1F1FB)) + new String(Character.toChars(0x1F1FA));


            // w is position 22, so the first half is 0x1F1FC; "wf" ends with f at 0x1F1EB.
            case "wf":
                return new String(Character.toChars(0x1F1FC)) + new String(Character.toChars(0x1F1EB));
            case "ws":
                return new String(Character.toChars(0x1F1FC)) + new String(Character.toChars(0x1F1F8));


            // x is position 23, so the first half is 0x1F1FD; "xk" ends with k at 0x1F1F0.
            case "xk":
                return new String(Character.toChars(0x1F1FD)) + new String(Character.toChars(0x1F1F0));


            // y is position 24, so the first half is 0x1F1FE; "ye" ends with e at 0x1F1EA.
            case "ye":
                return new String(Character.toChars(0x1F1FE)) + new String(Character.toChars(0x1F1EA));
            case "yt":
                return new String(Character.toChars(0x1F1FE)) + new String(Character.toChars(0x1F1F9));


            // z is position 25, so 0x1F1FF is the last first half; "za" ends with a at 0x1F1E6.
            case "za":
                return new String(Character.toChars(0x1F1FF)) + new String(Character.toChars(0x1F1E6));
            case "zm":
                return new String(Character.toChars(0x1F1FF)) + new String(Character.toChars(0x1F1F2));
            case "zw":
                return new String(Character.toChars(0x1F1FF)) + new String(Character.toChars(0x1F1FC));
        }

        // Reached for any non-null code with no case in this switch, including uppercase, padded
        // and empty strings. Because this table is kept apart from the name table, a code present
        // there still ends here unless it also has a case in this switch.
        return null;
    }

    /**
     * @return All known country codes.
     */
    public static List<String> getCountryCodes() {
        // A new ArrayList is filled on every call, so each caller owns a separate, modifiable list
        // and its changes never reach later calls. The cost is that every call repeats all the
        // adds.
        List<String> countryCodes = new ArrayList<String>();
        // The global entry goes first, so index 0 is "--" and real country codes start at index 1.
        countryCodes.add("--");
        // After "--" the codes follow the case order of getCountryName, which is by English name,
        // so the list reads alphabetically by name, not by code: "af", then "ax" for Aland
        // Islands, then "al".
        countryCodes.add("af");
        countryCodes.add("ax");
        countryCodes.add("al");
        countryCodes.add("dz");
        countryCodes.add("as");
        countryCodes.add("ad");
        countryCodes.add("ao");
        countryCodes.add("ai");
        countryCodes.add("aq");
        countryCodes.add("ag");
        countryCodes.add("ar");
        countryCodes.add("am");
        countryCodes.add("aw");
        countryCodes.add("au");
        countryCodes.add("at");
        countryCodes.add("az");
        countryCodes.add("bs");
        countryCodes.add("bh");
        countryCodes.add("bd");
        countryCodes.add("bb");
        countryCodes.add("by");
        countryCodes.add("be");
        countryCodes.add("bz");
        countryCodes.add("bj");
        countryCodes.add("bm");
        countryCodes.add("bt");
        countryCodes.add("bo");
        countryCodes.add("bq");
        // Bosnia and Herzegovina follows Bonaire by name, so "ba" comes after "bq" here.
        countryCodes.add("ba");
        countryCodes.add("bw");
        countryCodes.add("bv");
        countryCodes.add("br");
        countryCodes.add("io");
        countryCodes.add("bn");
        countryCodes.add("bg");
        countryCodes.add("bf");
        countryCodes.add("bi");
        countryCodes.add("kh");
        countryCodes.add("cm");
        countryCodes.add("ca");
        countryCodes.add("cv");
        countryCodes.add("ky");
        countryCodes.add("cf");
        countryCodes.add("td");
        countryCodes.add("cl");
        countryCodes.add("cn");
        countryCodes.add("cx");
        countryCodes.add("cc");
        countryCodes.add("co");
        countryCodes.add("km");
        countryCodes.add("cd");
        countryCodes.add("cg");
        countryCodes.add("ck");
        countryCodes.add("cr");
        countryCodes.add("ci");
        countryCodes.add("hr");
        countryCodes.add("cu");
        countryCodes.add("cw");
        countryCodes.add("cy");
        countryCodes.add("cz");
        countryCodes.add("dk");
        countryCodes.add("dj");
        countryCodes.add("dm");
        countryCodes.add("do");
        countryCodes.add("ec");
        countryCodes.add("eg");
        // As in the name table, El Salvador puts "sv" between "eg" and "gq".
        countryCodes.add("sv");
        countryCodes.add("gq");
        countryCodes.add("er");
        countryCodes.add("ee");
        countryCodes.add("et");
        countryCodes.add("fk");
        countryCodes.add("fo");
        countryCodes.add("fj");
        countryCodes.add("fi");
        countryCodes.add("fr");
        countryCodes.add("gf");
        countryCodes.add("pf");
        countryCodes.add("tf");
        countryCodes.add("ga");
        countryCodes.add("gm");
        countryCodes.add("ge");
        countryCodes.add("de");
        countryCodes.add("gh");
        countryCodes.add("gi");
        countryCodes.add("gr");
        countryCodes.add("gl");
        countryCodes.add("gd");
        countryCodes.add("gp");
        countryCodes.add("gu");
        countryCodes.add("gt");
        countryCodes.add("gg");
        countryCodes.add("gn");
        countryCodes.add("gw");
        countryCodes.add("gy");
        countryCodes.add("ht");
        countryCodes.add("hm");
        // Holy See falls between Heard Island and Honduras, so "va" sits among the h codes.
        countryCodes.add("va");
        countryCodes.add("hn");
        countryCodes.add("hk");
        countryCodes.add("hu");
        countryCodes.add("is");
        countryCodes.add("in");
        countryCodes.add("id");
        countryCodes.add("ir");
        countryCodes.add("iq");
        countryCodes.add("ie");
        countryCodes.add("im");
        countryCodes.add("il");
        countryCodes.add("it");
        countryCodes.add("jm");
        countryCodes.add("jp");
        countryCodes.add("je");
        countryCodes.add("jo");
        countryCodes.add("kz");
        countryCodes.add("ke");
        countryCodes.add("ki");
        // Kosovo sorts between Kiribati and Kuwait, which puts "xk" between "ki" and "kw".
        countryCodes.add("xk");
        countryCodes.add("kw");
        countryCodes.add("kg");
        countryCodes.add("la");
        countryCodes.add("lv");
        countryCodes.add("lb");
        countryCodes.add("ls");
        countryCodes.add("lr");
        countryCodes.add("ly");
        countryCodes.add("li");
        countryCodes.add("lt");
        countryCodes.add("lu");
        countryCodes.add("mo");
        countryCodes.add("mk");
        countryCodes.add("mg");
        countryCodes.add("mw");
        countryCodes.add("my");
        countryCodes.add("mv");
        countryCodes.add("ml");
        countryCodes.add("mt");
        countryCodes.add("mh");
        countryCodes.add("mq");
        countryCodes.add("mr");
        countryCodes.add("mu");
        // Mayotte comes after Mauritius and before Mexico, so "yt" sits between "mu" and "mx".
        countryCodes.add("yt");
        countryCodes.add("mx");
        // Micronesia follows Mexico by name, so "fm" appears among the m codes.
        countryCodes.add("fm");
        countryCodes.add("md");
        countryCodes.add("mc");
        countryCodes.add("mn");
        countryCodes.add("me");
        countryCodes.add("ms");
        countryCodes.add("ma");
        countryCodes.add("mz");
        countryCodes.add("mm");
        countryCodes.add("na");
        countryCodes.add("nr");
        countryCodes.add("np");
        countryCodes.add("nl");
        countryCodes.add("nc");
        countryCodes.add("nz");
        countryCodes.add("ni");
        countryCodes.add("ne");
        countryCodes.add("ng");
        countryCodes.add("nu");
        countryCodes.add("nf");
        // North Korea sorts between Norfolk Island and Northern Mariana Islands, so "kp" sits
        // between "nf" and "mp".
        countryCodes.add("kp");
        countryCodes.add("mp");
        countryCodes.add("no");
        countryCodes.add("om");
        countryCodes.add("pk");
        countryCodes.add("pw");
        countryCodes.add("ps");
        countryCodes.add("pa");
        countryCodes.add("pg");
        countryCodes.add("py");
        countryCodes.add("pe");
        countryCodes.add("ph");
        countryCodes.add("pn");
        countryCodes.add("pl");
        countryCodes.add("pt");
        countryCodes.add("pr");
        countryCodes.add("qa");
        countryCodes.add("re");
        countryCodes.add("ro");
        countryCodes.add("ru");
        countryCodes.add("rw");
        // The Saint names start here and run as a block, "bl" through "vc", in the same order as
        // the name table.
        countryCodes.add("bl");
        countryCodes.add("sh");
        countryCodes.add("kn");
        countryCodes.add("lc");
        countryCodes.add("mf");
        countryCodes.add("pm");
        countryCodes.add("vc");
        countryCodes.add("ws");
        countryCodes.add("sm");
        countryCodes.add("st");
        countryCodes.add("sa");
        countryCodes.add("sn");
        countryCodes.add("rs");
        countryCodes.add("sc");
        countryCodes.add("sl");
        countryCodes.add("sg");
        countryCodes.add("sx");
        countryCodes.add("sk");
        countryCodes.add("si");
        countryCodes.add("sb");
        countryCodes.add("so");
        // The South names keep their name order, giving "za", "gs", "kr" and "ss" before "es" for
        // Spain.
        countryCodes.add("za");
        countryCodes.add("gs");
        countryCodes.add("kr");
        countryCodes.add("ss");
        countryCodes.add("es");
        countryCodes.add("lk");
        countryCodes.add("sd");
        countryCodes.add("sr");
        countryCodes.add("sj");
        countryCodes.add("sz");
        countryCodes.add("se");
        // Switzerland follows Sweden, so "ch" comes after "se" rather than among the c codes.
        countryCodes.add("ch");
        countryCodes.add("sy");
        countryCodes.add("tw");
        countryCodes.add("tj");
        countryCodes.add("tz");
        countryCodes.add("th");
        countryCodes.add("tl");
        countryCodes.add("tg");
        countryCodes.add("tk");
        countryCodes.add("to");
        countryCodes.add("tt");
        countryCodes.add("tn");
        countryCodes.add("tr");
        countryCodes.add("tm");
        countryCodes.add("tc");
        countryCodes.add("tv");
        countryCodes.add("ug");
        countryCodes.add("ua");
        // United Arab Emirates sorts after Ukraine, so "ae" follows "ua" here.
        countryCodes.add("ae");
        countryCodes.add("gb");
        countryCodes.add("us");
        countryCodes.add("um");
        countryCodes.add("uy");
        countryCodes.add("uz");
        countryCodes.add("vu");
        countryCodes.add("ve");
        countryCodes.add("vn");
        countryCodes.add("vg");
        countryCodes.add("vi");
        countryCodes.add("wf");
        countryCodes.add("eh");
        countryCodes.add("ye");
        countryCodes.add("zm");
        countryCodes.add("zw");
        // The list is returned as built, so a caller can add, remove or reorder entries, and
        // because it is fresh each time those changes stay with that caller. Each entry can be
        // passed to both lookups, which return null for any code without a matching case.
        return countryCodes;
    }
}
