/*
 * Handles the reply to a sharing change for one contact and tells the user the outcome. kind picks
 * the action: 0 hides the contact from the map or shows them again, 1 pauses or resumes sharing,
 * and any other value stops sharing with them or stops seeing them. Every branch reports an error
 * on failure. On success it shows a snack naming the contact by the first word of their name, then
 * reloads data sources. The stop branch also notes any groups still shared and may close the
 * person screen.
 */
package unnamed;

import kotlin.Unit;

import app.whereareyou.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import org.json.JSONArray;

public final class SharingStatusHandler implements Callback {

    /**
     * 0, 1 or any other value, which selects the branch in invoke; the three-argument constructor
     * always sets 2.
     */
    public final byte kind;
    public final PersonScreen controller;
    public final Person contact;
    /**
     * Switches each branch between its two messages and, in the stop branch, also decides whether
     * the screen is closed.
     */
    public final boolean hidden;


    @Override
    public final Object invoke(Object value) {
        // Data source reloaded after a success in kinds 0 and 1.
        DataSource people = DataSource.PEOPLE;
        // Stays empty when the name gives no first word, and the full name is used in that case.
        String firstName = "";
        switch (kind) {
            case 0: {
                PersonScreen screen = controller;
                MainActivity activity = screen.activity;
                ApiResult result = (ApiResult) value;
                result.getClass();
                // On failure, kinds 0 and 1 show the error through the screen's notice, while the
                // default branch shows it as a snack.
                if (!result.isSuccessful()) {
                    screen.showNotice(result.errorMessage());
                } else {
                    String name = contact.name;
                    String suffix;
                    if (this.hidden) {
                        // The trimmed name is split on runs of whitespace; with no whitespace at
                        // all, the whole trimmed name becomes the single word.
                        String trimmed = StringSearch.trim(name).toString();
                        Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
                        List words;
                        if (!matcher.find()) {
                            words = RuntimeChecks.singletonList(trimmed.toString());
                        } else {
                            ArrayList parts = new ArrayList(10);
                            int index = 0;
                            // The running index carries each split position forward through the
                            // matches, and the text after the last match is added once the loop
                            // ends.
                            do {
                                index = LayoutUtils.addSplitSegment(matcher, trimmed, index, parts);
                            } while (matcher.find());
                            LayoutUtils.addSubstringFrom(index, trimmed, parts);
                            words = parts;
                        }
                        String first = (String) CollectionUtils.firstOrNull(words);
                        if (first != null) {
                            firstName = first;
                        }
                        // For a name such as "Jo Smith" the first word "Jo" gives "Jo is hidden
                        // from your map and alerts."; an empty first word, as with a blank name,
                        // keeps the full name.
                        if (firstName.length() != 0) {
                            name = firstName;
                        }
                        suffix = " is hidden from your map and alerts.";
                    } else {
                        String trimmed = StringSearch.trim(name).toString();
                        Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
                        List words;
                        if (!matcher.find()) {
                            words = RuntimeChecks.singletonList(trimmed.toString());
                        } else {
                            ArrayList parts = new ArrayList(10);
                            int index = 0;
                            do {
                                index = LayoutUtils.addSplitSegment(matcher, trimmed, index, parts);
                            } while (matcher.find());
                            LayoutUtils.addSubstringFrom(index, trimmed, parts);
                            words = parts;
                        }
                        String first = (String) CollectionUtils.firstOrNull(words);
                        if (first != null) {
                            firstName = first;
                        }
                        if (firstName.length() != 0) {
                            name = firstName;
                        }
                        suffix = " is back on your map.";
                    }
                    String message = name.concat(suffix);
                    int idle = MainActivity.INITIAL_STATE;
                    activity.showSnack(message, false);
                    ExecutorService executors = AppState.executor;
                    // Only the people source is reloaded here; kind 1 also reloads sharing, and
                    // the stop branch reloads every source.
                    AppState.loadSources(activity, people);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PersonScreen screen1 = controller;
                MainActivity activity = screen1.activity;
                ApiResult result = (ApiResult) value;
                result.getClass();
                if (!result.isSuccessful()) {
                    screen1.showNotice(result.errorMessage());
                } else {
                    String name = contact.name;
                    String message;
                    if (this.hidden) {
                        String trimmed = StringSearch.trim(name).toString();
                        Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
                        List words;
                        if (!matcher.find()) {
                            words = RuntimeChecks.singletonList(trimmed.toString());
                        } else {
                            ArrayList parts = new ArrayList(10);
                            int index = 0;
                            do {
                                index = LayoutUtils.addSplitSegment(matcher, trimmed, index, parts);
                            } while (matcher.find());
                            LayoutUtils.addSubstringFrom(index, trimmed, parts);
                            words = parts;
                        }
                        String first = (String) CollectionUtils.firstOrNull(words);
                        if (first != null) {
                            firstName = first;
                        }
                        // With the first word "Jo" this gives: Paused. Jo sees "Paused" until you
                        // resume.
                        message = LayoutUtils.concatThree("Paused. ", firstName.length() != 0 ? firstName : name,
                                " sees \"Paused\" until you resume.");
                    } else {
                        String trimmed = StringSearch.trim(name).toString();
                        Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
                        List words;
                        if (!matcher.find()) {
                            words = RuntimeChecks.singletonList(trimmed.toString());
                        } else {
                            ArrayList parts = new ArrayList(10);
                            int index = 0;
                            do {
                                index = LayoutUtils.addSplitSegment(matcher, trimmed, index, parts);
                            } while (matcher.find());
                            LayoutUtils.addSubstringFrom(index, trimmed, parts);
                            words = parts;
                        }
                        String first = (String) CollectionUtils.firstOrNull(words);
                        if (first != null) {
                            firstName = first;
                        }
                        // With the first word "Jo" this gives "Jo can see you again.", falling
                        // back to the full name when the first word is empty.
                        message = (firstName.length() != 0 ? firstName : name).concat(" can see you again.");
                    }

                    int idle = MainActivity.INITIAL_STATE;
                    activity.showSnack(message, false);
                    ExecutorService executors2 = AppState.executor;
                    // Reloads both people and sharing, because pausing changes what the contact
                    // can see.
                    AppState.loadSources(activity, people, DataSource.SHARING);
                }
                return Unit.INSTANCE;
            }
            default: {
                ApiResult result = (ApiResult) value;
                PersonScreen screen2 = controller;
                result.getClass();
                if (!result.isSuccessful()) {
                    MainActivity activity = screen2.activity;
                    String error = result.errorMessage();
                    int idle = MainActivity.INITIAL_STATE;
                    activity.showSnack(error, false);
                } else {
                    // stillInGroups may be missing from the reply, and a missing array counts as
                    // zero shared groups.
                    JSONArray groups = result.json.optJSONArray("stillInGroups");
                    int groupCount;
                    if (groups != null) {
                        groupCount = groups.length();
                    } else {
                        groupCount = 0;
                    }

                    String name = contact.name;
                    String trimmed = StringSearch.trim(name).toString();
                    Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
                    List words;
                    if (!matcher.find()) {
                        words = RuntimeChecks.singletonList(trimmed.toString());
                    } else {
                        ArrayList parts = new ArrayList(10);
                        int index = 0;

                        do {
                            index = LayoutUtils.addSplitSegment(matcher, trimmed, index, parts);
                        } while (matcher.find());

                        LayoutUtils.addSubstringFrom(index, trimmed, parts);
                        words = parts;
                    }

                    String first = (String) CollectionUtils.firstOrNull(words);
                    if (first != null) {
                        firstName = first;
                    }

                    // hidden picks the wording: true gives "Stopped seeing Jo." and false gives
                    // "Stopped sharing with Jo.".
                    String message = LayoutUtils.concatThree(
                            this.hidden ? "Stopped seeing " : "Stopped sharing with ",
                            firstName.length() != 0 ? firstName : name, ".");
                    MainActivity activity = screen2.activity;
                    String notice = message;
                    // When at least one group is still shared, a note is added explaining that
                    // sharing continues through that group.
                    if (groupCount > 0) {
                        notice = message.concat(" You are still in a group together, so you share through it.");
                    }

                    int idle = MainActivity.INITIAL_STATE;
                    activity.showSnack(notice, false);
                    ExecutorService executors3 = AppState.executor;
                    AppState.loadAllSources(activity);
                    // The person screen is closed only when seeing the contact was stopped and no
                    // group still links the two; with a shared group, or after stopping sharing,
                    // the screen stays open.
                    if (groupCount == 0 && this.hidden) {
                        activity.popIfTop(screen2);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the stop handler: kind is fixed at 2, which reaches the default branch.
     */
    public SharingStatusHandler(PersonScreen controller, Person contact, boolean hidden) {
        this.kind = 2;
        this.controller = controller;
        this.contact = contact;
        this.hidden = hidden;
    }

    /**
     * Lets the caller choose kind directly, so 0 and 1 select the hide and pause branches.
     */
    public SharingStatusHandler(PersonScreen controller, boolean hidden, Person contact, byte kind) {
        this.kind = kind;
        this.controller = controller;
        this.hidden = hidden;
        this.contact = contact;
    }
}
