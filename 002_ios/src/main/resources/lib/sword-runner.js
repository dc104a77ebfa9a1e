/*
 * Sword runner: the UIAutomation script that AutomationManager hands to instruments.
 * It takes its run id from the Sword server, polls the queued tasks of that run, carries them out
 * on the device and posts each result back, until target.quit or until the run is stopped.
 */
var SERVER = "http://127.0.0.1:53129";
var DEFAULT_ELEMENT_TIMEOUT = 3000;

var target = UIATarget.localTarget();
var host = target.host();
var elementTimeout = DEFAULT_ELEMENT_TIMEOUT;
var toThrow = true;

var TOP_ELEMENTS = {
    UIAAlert: "alert",
    UIAActionSheet: "actionSheet",
    UIAEditingMenu: "editingMenu",
    UIANavigationBar: "navigationBar",
    UIAStatusBar: "statusBar",
    UIAToolbar: "toolbar",
    UIATabBar: "tabBar"
};
var TARGET_GETTERS = ["name", "model", "systemName", "systemVersion", "rect", "deviceOrientation"];
var TARGET_ACTIONS = ["setDeviceOrientation", "setLocation", "setLocationWithOptions", "shake", "rotateWithOptions", "tap",
    "doubleTap", "touchAndHold", "tapWithOptions", "pinchOpenFromToForDuration", "pinchCloseFromToForDuration",
    "dragFromToForDuration", "flickFromTo", "lockForDuration", "deactivateAppForDuration", "clickVolumeUp",
    "clickVolumeDown", "captureScreenWithName", "captureRectWithName"];
var ELEMENT_ACTIONS = ["tap", "doubleTap", "scrollToVisible", "scrollUp", "scrollDown", "scrollLeft", "scrollRight",
    "touchAndHold", "tapWithOptions", "dragInsideWithOptions", "flickInsideWithOptions", "rotateWithOptions", "setValue",
    "typeString", "selectValue"];
var ELEMENT_GETTERS = ["name", "value", "label", "rect", "hitpoint"];

function contains(list, item) {
    for (var i = 0; i < list.length; i++) {
        if (list[i] === item) {
            return true;
        }
    }
    return false;
}

function isArray(value) {
    return Object.prototype.toString.call(value) === "[object Array]";
}

function curl(args) {
    return host.performTaskWithPathArgumentsTimeout("/usr/bin/curl", ["-s"].concat(args), 30);
}

/** GETs a path of the server; undefined when the answer is not JSON. */
function getJSON(path) {
    var result = curl([SERVER + path]);
    try {
        return JSON.parse(result.stdout);
    } catch (e) {
        return undefined;
    }
}

function post(path, fields) {
    var args = ["-X", "POST"];
    for (var name in fields) {
        args.push("--data-urlencode", name + "=" + fields[name]);
    }
    args.push(SERVER + path);
    curl(args);
}

function app() {
    return target.frontMostApp();
}

function valid(element) {
    return element && element.isValid() ? element : null;
}

/** The UIAutomation class name, e.g. "UIAButton" of "[object UIAButton]". */
function className(element) {
    return String(element).replace(/^\[object (.*)\]$/, "$1");
}

function text(value) {
    return value === null || value === undefined ? "" : String(value);
}

function set(value) {
    return value !== null && value !== undefined;
}

function descendants(container, list) {
    list = list || [];
    var children = container.elements();
    for (var i = 0; i < children.length; i++) {
        list.push(children[i]);
        descendants(children[i], list);
    }
    return list;
}

/** Whether an element meets a locator's class, name, label, value and visible; index aside. */
function matches(element, locator) {
    if (set(locator.className) && locator.className !== "UIAElement" && locator.className !== className(element)) {
        return false;
    }
    if ((set(locator.name) && locator.name !== text(element.name()))
        || (set(locator.label) && locator.label !== text(element.label()))
        || (set(locator.value) && locator.value !== text(element.value()))) {
        return false;
    }
    return !set(locator.visible) || locator.visible === !!element.isVisible();
}

function filter(elements, locator) {
    var found = [];
    for (var i = 0; i < elements.length; i++) {
        if (matches(elements[i], locator)) {
            found.push(elements[i]);
        }
    }
    return found;
}

function findLevel(container, locator) {
    if (locator.isTop) {
        if (locator.className === "UIAWindow") {
            return valid(app().windows()[locator.index || 0]);
        }
        var accessor = TOP_ELEMENTS[locator.className];
        return accessor ? valid(app()[accessor]()) : null;
    }
    return valid(filter(descendants(container), locator)[locator.index || 0]);
}

/** Follows the chain, each level under the one before, retrying until the element time-out. */
function resolve(locator) {
    var end = new Date().getTime() + elementTimeout;
    while (true) {
        var element = app();
        for (var level = locator; element && level; level = level.child) {
            element = findLevel(element, level);
        }
        if (element) {
            return element;
        }
        if (new Date().getTime() >= end) {
            return null;
        }
        target.delay(0.2);
    }
}

/** Every match under the container, each as a locator that finds it again from there. */
function elements(container, params) {
    var all = descendants(container);
    var found = filter(filter(all, {className: params.className}), params.locator || {});
    var locators = [];
    for (var i = 0; i < found.length; i++) {
        var element = found[i];
        var locator = {className: className(element)};
        var fields = ["name", "label", "value"];
        for (var f = 0; f < fields.length; f++) {
            var value = text(element[fields[f]]());
            if (value !== "") {
                locator[fields[f]] = value;
            }
        }
        var same = filter(all, locator);
        for (var j = 0; j < same.length; j++) {
            if (same[j] === element) {
                locator.index = j;
            }
        }
        locators.push(locator);
    }
    return locators;
}

function args(params) {
    return isArray(params) ? params : [];
}

function runTarget(action, params) {
    if (contains(TARGET_GETTERS, action)) {
        return target[action]();
    }
    if (contains(TARGET_ACTIONS, action)) {
        return target[action].apply(target, args(params));
    }
    if (action === "holdClickVolumeUp" || action === "holdClickVolumeDown") {
        return target[action === "holdClickVolumeUp" ? "holdVolumeUp" : "holdVolumeDown"].apply(target, args(params));
    }
    if (action === "input") {
        return runApplication(action, params);
    }
    if (action === "quit") {
        return null;
    }
    throw new Error("target不支持的操作: " + action);
}

function runSetting(action, params) {
    if (action === "setTimeout") {
        elementTimeout = typeof params === "number" ? params : DEFAULT_ELEMENT_TIMEOUT;
    } else if (action === "setThrow") {
        toThrow = params === true;
    } else {
        throw new Error("setting不支持的操作: " + action);
    }
    return null;
}

function runApplication(action, params) {
    if (action === "bundleID" || action === "version") {
        return app()[action]();
    }
    if (action === "input") {
        return app().keyboard().typeString(args(params)[0]);
    }
    if (action === "windows") {
        var windows = [];
        for (var i = 0; i < app().windows().length; i++) {
            windows.push({className: "UIAWindow", isTop: true, index: i});
        }
        return windows;
    }
    if (action === "elements") {
        return elements(app(), params);
    }
    throw new Error("application不支持的操作: " + action);
}

function runElement(action, params) {
    var element = resolve(params.elementLocator);
    if (!element) {
        if (toThrow) {
            throw new Error("无法找到元素，定位器为: " + JSON.stringify(params.elementLocator));
        }
        return null;
    }
    var elementArgs = params.params;
    if (typeof elementArgs === "string") {
        elementArgs = JSON.parse(elementArgs);
    }
    if (contains(ELEMENT_ACTIONS, action)) {
        return element[action].apply(element, args(elementArgs));
    }
    if (contains(ELEMENT_GETTERS, action)) {
        return element[action]();
    }
    switch (action) {
        case "defaultButton":
        case "cancelButton":
            return element[action]().tap();
        case "isVisible":
        case "isEnabled":
            return !!element[action]();
        case "isFocused":
            return !!element.hasKeyboardFocus();
        case "getType":
            return className(element);
        case "elements":
            return elements(element, params);
    }
    throw new Error("element不支持的操作: " + action);
}

function runMonkey() {
    var rect = target.rect();
    function point() {
        return {x: rect.origin.x + Math.random() * rect.size.width, y: rect.origin.y + Math.random() * rect.size.height};
    }
    for (var i = 0; i < 20; i++) {
        var kind = Math.floor(Math.random() * 3);
        if (kind === 0) {
            target.tap(point());
        } else if (kind === 1) {
            target.dragFromToForDuration(point(), point(), 0.5);
        } else {
            target.flickFromTo(point(), point());
        }
    }
    return null;
}

function perform(task) {
    switch (task.context) {
        case "target":
            return runTarget(task.actionName, task.params);
        case "setting":
            return runSetting(task.actionName, task.params);
        case "application":
            return runApplication(task.actionName, task.params);
        case "element":
            return runElement(task.actionName, task.params || {});
        case "monkey":
            return runMonkey();
    }
    throw new Error("不支持的任务: " + task.context + "." + task.actionName);
}

var runId = getJSON("/getRunId");
UIALogger.logMessage("Sword runner started, run id " + runId);
while (runId) {
    var task = getJSON("/task?runId=" + runId);
    if (task === undefined) {
        UIALogger.logMessage("Sword run " + runId + " has stopped");
        break;
    }
    if (!task.actionId) {
        target.delay(0.05);
        continue;
    }
    var result = {actionId: task.actionId, success: true, message: "", context: "null"};
    try {
        var value = perform(task);
        result.context = JSON.stringify(value === undefined ? null : value);
    } catch (e) {
        result.success = false;
        result.message = task.context + "." + task.actionName + ": " + (e.message || e);
        UIALogger.logError(result.message);
        post("/logs", {info: result.message});
    }
    post("/result", result);
    if (task.context === "target" && task.actionName === "quit") {
        break;
    }
}
