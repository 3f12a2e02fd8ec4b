/*
 * Drives a set of movie and theater screens from one catalog. The byte state tells actionPerformed
 * which screen is showing: 0 is the title grid, 1 a movie's details, 2 the theater grid, 3 a
 * theater's details, 4 the poster and 5 the plot. pageMode and listMode record where the back
 * command returns to. load fills a fresh catalog from the "RMSMovies" record store when that store
 * exists, and it can start a network fetch thread. Poster images load on worker threads through
 * loadPoster, which keeps fetched posters in the "RMSMovPost" store. Static accessors let helper
 * listener and task classes read and change private state.
 */
package unnamed;

import java.util.Enumeration;

public final class MovieBrowserScreen extends GameBase implements ActionHandler {

    /**
     * buildButtons sets this to the button whose title matches selectedTitle. Going back from a
     * movie focuses that button and then clears the field.
     */
    private Button currentButton = null;
    /**
     * A new catalog is created on every load. items maps a title to its Movie, groups maps a
     * theater name to its TheaterInfo, and order lists the titles for the title grid.
     */
    private MovieCatalog catalog;
    private Movie selectedMovie = null;
    private String selectedTitle = "";
    private TheaterInfo selectedTheater = null;
    /**
     * Set to true when load finds no "RMSMovies" store and to false when it does. It is read only
     * through isNetworkLoad.
     */
    private boolean networkLoad = true;
    /**
     * This field and pressX are only read and written through the static accessors used by the
     * drag listeners.
     */
    private boolean dragArmed = true;
    private int pressX = 0;
    private Screen moviePanel;
    private byte state = 0;
    /**
     * Back from a theater's details: -1 reopens the selected movie, 2 shows the theater grid.
     */
    private byte listMode = -1;
    /**
     * Back from a movie's details: -1 reopens selectedTheater, 0 reloads the title grid.
     */
    private byte pageMode = -1;

    /**
     * Option sources carry command ids (2 is back, 86, 83 and 120 switch screens). Button sources
     * are grid cells whose text is the catalog key.
     */
    public final void actionPerformed(ActionEvent event) {
        switch (this.state) {
            case 0:
                if (event.getSource() instanceof Option) {
                    int commandId;

                    if ((commandId = event.getCommand().getId()) == 2) {
                        showHome();
                        return;
                    }

                    if (commandId == 86) {
                        showMovieList();
                        return;
                    }

                    return;
                }

                String title = ((Button) event.getSource()).getText();

                // New-release buttons get a "*" prefix in buildButtons, so it is stripped here
                // before the lookup. For example, "*Dune" looks up "Dune".
                if (title.startsWith("*")) {
                    title = title.substring(1);
                }

                Movie movie = (Movie) this.catalog.items.get(title);

                // A movie opened from the title grid returns to that grid on back.
                this.pageMode = 0;
                this.listMode = -1;
                showMovie(movie);
                break;
            case 1:
                int commandId;

                if ((commandId = event.getCommand().getId()) == 2) {
                    switch (this.pageMode) {
                        case -1:
                            showTheater(this.selectedTheater);
                            return;
                        case 0:
                            // load(false) rebuilds the catalog from the record store without
                            // starting a fetch. The previously selected title's button then gets
                            // focus back.
                            load(false);

                            if (this.currentButton != null) {
                                this.currentButton.requestFocus();
                                this.currentButton = null;
                            }
                        default:
                            return;
                    }

                }

                if (commandId == 120) {
                    Screen screen;

                    // On the plot screen any event returns to selectedMovie (see case 5).
                    this.state = 5;

                    (screen = new AnimatedChatScreen(this.selectedTitle)).setLayout(new Layout());

                    Movie movie2;

                    // The plot text shown is the movie's token field.
                    String plot = (movie2 = (Movie) this.catalog.items.get(this.selectedTitle)).token;
                    screen.addCommand(backCommand());
                    screen.setBackCommand(backCommand());

                    LocalizedItem label;

                    (label = new LocalizedItem(plot, 2, 10)).setWrapped(true);
                    label.getStyle().setColor(label.getFont().getWidth());

                    screen.add("Center", label);

                    screen.setCommandListener(this);
                    showScreen(screen);
                    return;
                }

                return;
            case 2:
                if (event.getSource() instanceof Option) {
                    int commandId2;

                    if ((commandId2 = event.getCommand().getId()) == 2) {
                        showHome();
                        return;
                    }

                    if (commandId2 == 83) {
                        load(false);

                        if (this.currentButton != null) {
                            this.currentButton.requestFocus();
                            this.currentButton = null;
                        }

                        return;
                    }

                    return;
                }

                String theater = ((Button) event.getSource()).getText();
                // If the text names no group, the lookup gives null and showTheater returns
                // without changing screens.
                TheaterInfo theater2 = (TheaterInfo) this.catalog.groups.get(theater);

                // Back from this theater returns to the theater grid. pageMode -1 makes back from
                // a movie opened here return to this theater.
                this.listMode = 2;
                this.pageMode = -1;
                showTheater(theater2);
                break;
            case 3:
                if (event.getSource() instanceof Option) {
                    int commandId3;

                    if ((commandId3 = event.getCommand().getId()) == 2) {
                        switch (this.listMode) {
                            case -1:
                                showMovie((Movie) this.catalog.items.get(this.selectedTitle));
                                return;
                            case 2:
                                showMovieList();
                            default:
                                return;
                        }

                    }

                    return;
                }

                if (event.getSource() instanceof StoredRecord) {
                    // A showtime row's names[0] holds the showtime key written in showTheater,
                    // which is used here as the movie title.
                    showMovie((Movie) this.catalog.items.get(((StoredRecord) event.getSource()).names[0]));
                    return;
                }

                break;
            case 4:
                int commandId4;

                if ((commandId4 = event.getCommand().getId()) == 2) {
                    showMovie(this.selectedMovie);
                }

                break;
            case 5:
                // This falls through into default, which only returns.
                showMovie(this.selectedMovie);
            default:
                return;
        }
    }

    /**
     * A null theater leaves state and every screen unchanged.
     */
    private void showTheater(TheaterInfo theater) {
        if (theater == null) {
            return;
        }

        Screen screen;

        this.state = 3;

        this.selectedTheater = theater;

        (screen = new AnimatedChatScreen(theater.name)).setLayout(new LinearLayout(2));

        screen.add(createTitled("Location:", new TextLabel(theater.address)));

        screen.add(createWrapped(createTitled("Tel #: ", new DialButton(theater.phone)), 1));

        // Each showtime entry becomes one row. Its key and value are stored in names so that
        // selecting the row can look up the movie by names[0].
        Enumeration showtimeKeys = theater.showtimes.keys();

        while (showtimeKeys.hasMoreElements()) {
            StoredRecord record = new StoredRecord();

            String key = (String) showtimeKeys.nextElement();

            record.names = new String[]{key, (String) theater.showtimes.get(key)};

            ShowtimeRow list = new ShowtimeRow(record);
            list.setListener(this);

            screen.add(list);
        }

        screen.addCommand(backCommand());
        screen.setBackCommand(backCommand());

        screen.setCommandListener(this);

        showScreenWithKey(screen, moviesKey);
    }

    private void showMovie(Movie movie) {
        if (movie == null) {
            return;
        }

        // selectedMovie and selectedTitle are what back navigation, the plot command and the focus
        // in buildButtons rely on.
        this.selectedMovie = movie;

        this.selectedTitle = movie.title;

        Screen outer;

        this.state = 1;
        outer = new AnimatedChatScreen(movie.title);
        this.moviePanel = outer;

        // The press, release and gesture listeners share dragArmed and pressX through the static
        // accessors.
        outer.setPressListener(new DragStartAction(this));

        outer.setReleaseListener(new DragEndAction(this));

        outer.setGestureListener(new FilmDragListener(this));

        outer.setKeyListener(5, new FocusCycleListener(this, true));
        outer.setKeyListener(2, new FocusCycleListener(this, false));

        outer.setLayout(new LinearLayout(2));

        Panel horizontal = new Panel(new Layout());
        // The poster starts as the loader image at 50x74, the same size as loadPoster's
        // placeholder. PosterLoadTask, started after showScreen on its own thread, gets
        // posterButton.
        Image2 poster = getLoader();

        Button posterButton;
        (posterButton = new Button(poster)).getStyle().setPadding(0);
        posterButton.getStyle().setFocusedStyle((Border) null);
        posterButton.setAlignment(4);
        posterButton.setPreferredSize(new Size(50, 74));

        posterButton.setActionHandler(new ShowPosterAction(this, movie));

        Panel posterWrap;

        (posterWrap = new Panel(new BoxLayout(4))).add(posterButton);

        horizontal.add("West", posterWrap);

        TextLabel posterLabel;
        posterLabel = new TextLabel(movie.url);

        Panel details;
        (details = new Panel(new LinearLayout(2))).add(posterLabel);

        details.add(new LocalizedItem(movie.host, 2, 10));

        horizontal.add("Center", details);

        outer.add(horizontal);

        LocalizedItem timing;
        // For example, this gives "Director: X\nDuration: 120\nRating: PG" as a single wrapped
        // item.
        timing = new LocalizedItem(new StringBuffer().append("Director: ").append(movie.director).append("\nDuration: ").append(movie.duration).append("\nRating: ").append(movie.rating).toString(),
                2, 10);

        outer.add(timing);

        TextLabel playingIn;
        (playingIn = new TextLabel("Playing in:")).getStyle()
                .setFont(Font.create(64, 4, 0));

        outer.add(playingIn);

        // Each showtime entry becomes a button with the text "key value". The button opens the
        // theater named by key through OpenTheaterAction.
        Enumeration propertyKeys = movie.showtimes.keys();

        while (propertyKeys.hasMoreElements()) {
            Button propertyButton;
            String token;

            (propertyButton = new Button(new StringBuffer().append(token = (String) propertyKeys
                    .nextElement()).append(" ").append(movie.showtimes.get(token)).toString()))
                    .setActionHandler(new OpenTheaterAction(this, token));

            outer.add(propertyButton);
        }

        outer.addCommand(backCommand());
        outer.setBackCommand(backCommand());

        outer.addCommand(new Option("plot", 120));

        outer.setCommandListener(this);

        showScreen(outer);

        // The poster loads on a new thread after showScreen, so showMovie returns without waiting
        // for the network.
        Runnable movieLoader = new PosterLoadTask(this, movie, posterButton);

        (new Thread(movieLoader)).start();

        // The label scrolls only when its text does not fit.
        if (posterLabel.isTextOverflowing()) {
            posterLabel.startAnimation(100L, true);
        }
        posterButton.setFocus(posterButton);
    }

    /**
     * The grid lists the names of catalog.groups. Command 83 reloads the title grid from the
     * record store.
     */
    private void showMovieList() {
        Panel panel;
        Screen screen;

        this.state = 2;

        screen = new AnimatedChatScreen();

        panel = buildButtons(screen, this.catalog, 2, true);

        screen.addCommand(backCommand());
        screen.setBackCommand(backCommand());

        Option movieCommand = new Option("Movies", 83);
        screen.addCommand(movieCommand);

        screen.setCommandListener(this);
        showScreen(screen);

        // Focus goes to the first cell only when the grid is not empty, because getChild(0) needs
        // at least one child.
        if (panel.getCount() > 0) {
            panel.getChild(0).requestFocus();
        }
    }

    /**
     * Shows the grid of catalog titles with the screen title hidden. Command 86 switches to the
     * theater grid.
     */
    public final void showTheaters() {
        Panel panel;
        Screen screen = new AnimatedChatScreen();
        this.state = 0;

        screen.getTitle().setVisible(false);

        panel = buildButtons(screen, this.catalog, 2, false);

        screen.addCommand(backCommand());
        screen.setBackCommand(backCommand());

        Option allCommand = new Option("Theaters", 86);
        screen.addCommand(allCommand);

        screen.setCommandListener(this);

        showScreenWithKey(screen, moviesKey);

        if (panel.getCount() > 0) {
            panel.getChild(0).requestFocus();
        }
    }

    public final void load(boolean forceNetwork) {
        this.catalog = new MovieCatalog();

        if (forceNetwork) {
            // Only a forced load applies the movies theme and records currentKey.
            AppContext.getInstance().setTheme(loadResource(moviesKey).getTheme(moviesKey));

            this.currentKey = moviesKey;
        }

        Screen animated;

        animated = new AnimatedChatScreen();
        Object cancel = null;

        // With a cached store the grid is shown at once from stored data. Without one, an AdScreen
        // is shown while waiting.
        if (RecordCache.recordStoreExists("RMSMovies")) {
            RecordCache.getInstance().loadFirstRecord("RMSMovies", null, this.catalog, true);
            showTheaters();
            this.networkLoad = false;
        } else {
            this.networkLoad = true;

            showScreen(new AdScreen("wsrq"));
        }

        Runnable run = new CatalogFetchTask(this);

        // The fetch thread starts only when forceNetwork is true. load(false) uses only cached
        // data, or shows the ad screen if there is none.
        if (forceNetwork) {
            (new Thread(run)).start();
        }
    }

    /**
     * Builds one button per name into a two-column grid, places the grid under an ad banner read
     * from "RMSAds3", and returns the grid panel.
     */
    private Panel buildButtons(Screen lform, MovieCatalog theaterList, int menuId, boolean groupsMode) {
        Panel panel;
        int count;
        String[] list;

        panel = new Panel();

        Object save = null;
        Enumeration enumeration;

        if (groupsMode) {
            enumeration = theaterList.groups.keys();

            // Group keys are copied in the Hashtable's enumeration order, so the grid order is not
            // sorted.
            list = new String[count = theaterList.groups.size()];
            int index = 0;
            while (enumeration.hasMoreElements()) {
                list[index++] = (String) enumeration.nextElement();
            }
        } else {
            // Titles come from order, but count comes from items.size(). order must therefore hold
            // at least that many entries, each of them a key of items.
            list = theaterList.order;
            count = theaterList.items.size();
        }

        for (int i = 0; i < count; i++) {
            Button theaterButton;
            String name = list[i];

            (theaterButton = new Button()).setName("MenuGButton");
            theaterButton.setText(name);

            if (!groupsMode) {
                // The match ignores case, so a title that differs only in case is still refocused
                // when the grid is shown again.
                if (name.equalsIgnoreCase(this.selectedTitle)) {
                    this.currentButton = theaterButton;
                    theaterButton.requestFocus();
                }

                Movie movie;
                if ((movie = (Movie) theaterList.items.get(name)).newRelease) {
                    theaterButton.setName("NewRelease");
                    theaterButton.setText(new StringBuffer().append("*").append(name).toString());
                }
            }

            theaterButton.setActionHandler(this);
            panel.add(theaterButton);

            theaterButton.setAlignment(1);
            theaterButton.setTextPosition(2);
        }

        int menuKey = 0;

        // Rows are count / 2 using integer division. For example, 7 names give 3 rows of 2
        // columns.
        int horizontal = count / 2;

        panel.setLayout(new GridLayout(horizontal, 2));

        lform.setLayout(new Layout());

        AdRecord adRecord;

        adRecord = new AdRecord();

        RecordCache.getInstance().loadFirstRecord(
                new StringBuffer().append("RMSAds").append(String.valueOf(3)).toString(),
                null, adRecord, true);

        AdBanner ad = new AdBanner(adRecord);

        lform.add("North", ad);
        lform.add("Center", panel);

        return panel;
    }

    /**
     * These static accessors let the helper action, listener and task classes use private fields
     * and methods.
     */
    static Screen getMoviePanel(MovieBrowserScreen _this) {
        return _this.moviePanel;
    }

    static MovieCatalog getCatalog(MovieBrowserScreen _this) {
        return _this.catalog;
    }

    static String getSelectedTitle(MovieBrowserScreen _this) {
        return _this.selectedTitle;
    }

    static void openMovie(MovieBrowserScreen _this, Movie movie,
                          String token) {
        _this.showMovie(movie);
    }

    /**
     * Each of these setters returns the value it assigned.
     */
    static boolean setDragArmed(MovieBrowserScreen _this, boolean b) {
        return _this.dragArmed = b;
    }

    static int setPressX(MovieBrowserScreen _this, int action) {
        return _this.pressX = action;
    }

    static boolean isDragArmed(MovieBrowserScreen _this) {
        return _this.dragArmed;
    }

    static int getPressX(MovieBrowserScreen _this) {
        return _this.pressX;
    }

    /**
     * Enters state 4 and returns a screen showing the loader image. PosterScreenLoadTask, on its own
     * thread, gets the screen and its button.
     */
    static Screen createPosterScreen(MovieBrowserScreen _this, Movie theater) {
        Movie theater2 = theater;
        MovieBrowserScreen _this2 = _this;
        Screen animated = new AnimatedChatScreen();
        _this2.state = 4;

        animated.setLayout(new Layout());

        Image2 poster = getLoader();

        Button palette;
        (palette = new Button(poster)).setAlignment(4);

        animated.add("Center", palette);

        animated.addCommand(backCommand());
        animated.setBackCommand(backCommand());

        animated.setCommandListener(_this2);

        Runnable run = new PosterScreenLoadTask(_this2, theater2, animated, palette);

        (new Thread(run)).start();

        return animated;
    }

    static void openTheater(MovieBrowserScreen _this, TheaterInfo path) {
        _this.showTheater(path);
    }

    /**
     * Returns the poster for token. When useCache is true, it first reads the "RMSMovPost" record
     * at index target and uses its bytes if the stored key matches. Otherwise it fetches the image
     * over the network.
     */
    static Image2 loadPoster(MovieBrowserScreen movieBrowserScreen, String token, int target, boolean useCache) {
        boolean process = useCache;
        int cached = target;
        String token2 = token;
        AdRecord record = new AdRecord();

        if (process) {
            RecordCache.getInstance().readRecord("RMSMovPost", null, record, true, cached);
        }

        // The non-short-circuit & evaluates both sides. With useCache false the condition is false
        // whatever the key is, so the network is always used.
        if (token2.equalsIgnoreCase(record.key) & process) {
            return Image2.fromBytes(record.imageData, 0, record.imageData.length);
        }

        HttpRequest request = RequestFactory.getInstance().getResourceRequest(token2);
        byte[] payload;

        if ((payload = NetworkClient.getInstance().send(request)) != null) {

            // A reply under 1000 bytes counts as no image. For example, an 800-byte reply returns
            // the 50x74 placeholder and nothing is stored.
            if (payload.length < 1000) {
                return Image2.placeholder(50, 74, 4080);
            }

            record.key = token2;

            record.imageData = payload;

            if (process) {
                // The fetched poster replaces whatever the record at index target held before.
                RecordCache.getInstance().storeRecord("RMSMovPost", null, record, true, cached);
            }

            return Image2.fromBytes(payload, 0, payload.length);
        }

        // A null reply also gives the same 50x74 placeholder.
        return Image2.placeholder(50, 74, 4080);
    }

    static boolean isNetworkLoad(MovieBrowserScreen _this) {
        return _this.networkLoad;
    }
}
