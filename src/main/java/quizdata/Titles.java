/*
 * Fixed topic names used as level titles; their count sets how many levels are listed.
 */
package quizdata;

/**
 * One title per quiz topic: names[i] is the topic whose questions have ref_id i + 1.
 */
public class Titles {

    public static String[] names = {"Basic Electricity", "DC Circuits", "AC Circuits", "Machines and Transformers"};
}
