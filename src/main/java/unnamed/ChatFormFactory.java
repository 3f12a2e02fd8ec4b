package unnamed;

public final class ChatFormFactory extends GameBase {
    /**
     * Builds a form with a title item, a two-digit numeric age field, a gender selector, a grid of
     * interest checkboxes and an ok button. Any exception while building is swallowed and the
     * partly built form is returned.
     */
    public final Screen createChatForm(String param, String saveLabel, String[] genderOptions, String[] interestLabels, String successMsg, String cancelLabel) {
        Screen form = new AnimatedChatScreen(param);
        try {
            form.setLayout(new LinearLayout(2));
            final LocalizedItem msgItem = new LocalizedItem(saveLabel, 2, 10);
            final InputField coverageField;
            (coverageField = new InputField()).setConstraints(2);
            coverageField.setHint("123");
            coverageField.setMaxSize(2);
            final UserAccount item3 = new UserAccount(genderOptions);
            final CheckBoxItem[] copyDocItems = new CheckBoxItem[interestLabels.length];
            final Panel checkboxPanel = new Panel(new GridLayout(4, 2));
            for (int i = 0; i < interestLabels.length; ++i) {
                copyDocItems[i] = new CheckBoxItem(interestLabels[i]);
                checkboxPanel.add(copyDocItems[i]);
            }
            form.setLayout(new LinearLayout(2));
            final TextLabel label;
            // The label column width is the wider of the "age" and "gender" labels, so both titled
            // rows line up.
            int mw = Math.max((label = new TextLabel("age")).getPreferredWidth(), 0);
            final TextLabel genderLabel;
            int labelWidth = Math.max((genderLabel = new TextLabel("gender")).getPreferredWidth(), mw);
            final TextLabel label2 = new TextLabel("intersts");
            final Panel coveragePanel = createTitledPanel(label, coverageField, labelWidth);
            final Panel msgPanel = createTitledPanel(genderLabel, item3, labelWidth);
            final Button submitButton = new Button("ok");
            final Panel buttonPanel;
            (buttonPanel = new Panel(new BoxLayout(4))).add(submitButton);
            // The listener gets the age field, the checkboxes and the gender selector, so it reads
            // their state when ok is pressed.
            submitButton.setActionHandler(new SelectionSubmitListener(this, coverageField, successMsg, copyDocItems, cancelLabel, item3));
            addAll(form, new Component[]{msgItem, coveragePanel, msgPanel, label2, checkboxPanel, buttonPanel});
        } catch (Exception ex) {
        }
        return form;
    }
}
