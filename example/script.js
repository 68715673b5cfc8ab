var level = tank1 + speed;
if (level > limit) {
    renvimexSetText("alarm", valve3);
}
var history = new Array();
