/*
 * Builds the profile form that openChat shows on first use. It has a heading, a two-digit numeric
 * age field, a gender choice and a grid of interest check boxes, then an ok button. The button's
 * SelectionSubmitListener gets the age field, gender choice, check boxes and both error texts, so
 * checking and sending happen there, not here. If any step throws, the form is still returned,
 * holding whatever was added before.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

public final class ChatFormFactory extends GameBase {
    public final Screen createProfileForm(String title, String heading, String[] genderOptions, String[] interestLabels, String invalidAgeMessage, String noInterestMessage) {
        Screen form = new AnimatedChatScreen(title);
        try {
            form.setLayout(new LinearLayout(2));
            final LocalizedItem msgItem = new LocalizedItem(heading, 2, 10);
            final InputField ageField;
            (ageField = new InputField()).setConstraints(TextField.NUMERIC);
            ageField.setHint("123");
            ageField.setMaxSize(2);
            final ChoiceBox genderChoice = new ChoiceBox(genderOptions);
            final CheckBoxItem[] interestBoxes = new CheckBoxItem[interestLabels.length];
            // The grid has 4 rows by 2 columns, which fits the eight interests that openChat
            // passes.
            final Panel checkboxPanel = new Panel(new GridLayout(4, 2));
            for (int i = 0; i < interestLabels.length; ++i) {
                interestBoxes[i] = new CheckBoxItem(interestLabels[i]);
                checkboxPanel.add(interestBoxes[i]);
            }
            form.setLayout(new LinearLayout(2));
            final TextLabel label;
            int mw = Math.max((label = new TextLabel("age")).getPreferredWidth(), 0);
            final TextLabel genderLabel;
            // Label column width is the wider of the "age" and "gender" labels, so both titled
            // rows line up.
            int labelWidth = Math.max((genderLabel = new TextLabel("gender")).getPreferredWidth(), mw);
            final TextLabel label2 = new TextLabel("intersts");
            final Panel coveragePanel = createTitledPanel(label, ageField, labelWidth);
            final Panel msgPanel = createTitledPanel(genderLabel, genderChoice, labelWidth);
            final Button submitButton = new Button("ok");
            final Panel buttonPanel;
            (buttonPanel = new Panel(new BoxLayout(4))).add(submitButton);
            submitButton.setActionHandler(new SelectionSubmitListener(this, ageField, invalidAgeMessage, interestBoxes, noInterestMessage, genderChoice));
            addAll(form, new Component[]{msgItem, coveragePanel, msgPanel, label2, checkboxPanel, buttonPanel});
        } catch (Exception ex) {
        }
        return form;
    }
}
