// The mraid object of an ad page. Commands go to the app as "mraid://command?key=value" navigations,
// one at a time: the app answers each with mraid.nativeCallComplete().
(function () {
  var queue = [], busy = false, state = "loading", viewable = false, listeners = {};

  function fire(event) {
    var args = Array.prototype.slice.call(arguments, 1);
    (listeners[event] || []).slice().forEach(function (listener) { listener.apply(null, args); });
  }

  function next() {
    if (busy || !queue.length) return;
    busy = true;
    window.location.href = queue.shift();
  }

  function call(command, params) {
    var query = [];
    for (var key in params) query.push(encodeURIComponent(key) + "=" + encodeURIComponent(params[key]));
    queue.push("mraid://" + command + (query.length ? "?" + query.join("&") : ""));
    next();
  }

  function withUrl(command) {
    return function (url) { call(command, url === undefined ? {} : {url: url}); };
  }

  function withParams(command) {
    return function (params) { call(command, params); };
  }

  window.mraid = {
    getVersion: function () { return "3.0"; },
    getState: function () { return state; },
    isViewable: function () { return viewable; },
    addEventListener: function (event, listener) {
      (listeners[event] = listeners[event] || []).push(listener);
    },
    removeEventListener: function (event, listener) {
      listeners[event] = (listeners[event] || []).filter(function (l) { return listener && l !== listener; });
    },
    open: withUrl("open"),
    expand: withUrl("expand"),
    playVideo: withUrl("playVideo"),
    storePicture: withUrl("storePicture"),
    close: withUrl("close"),
    resize: withUrl("resize"),
    unload: withUrl("unload"),
    useCustomClose: function (use) { call("useCustomClose", {useCustomClose: use}); },
    openPrivacySheet: function (data) { call("openPrivacySheet", {data: data}); },
    createCalendarEvent: function (event) { call("createCalendarEvent", {eventJSON: JSON.stringify(event)}); },
    setOrientationProperties: withParams("setOrientationProperties"),
    setResizeProperties: withParams("setResizeProperties"),

    // Called by the app.
    nativeCallComplete: function () {
      busy = false;
      next();
    },
    setViewable: function (isViewable) {
      if (state === "loading") {
        state = "default";
        fire("stateChange", state);
        fire("ready");
      }
      if (viewable !== isViewable) {
        viewable = isViewable;
        fire("viewableChange", viewable);
      }
    }
  };
})();
