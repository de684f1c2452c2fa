// Writes the app's Quran assets from the quran-json and quran-meta packages:
// quran-data.xml (suras, juz starts, page starts), quran-text.xml (Arabic) and quran-translation.xml.
import { createRequire } from "module";
import { mkdirSync, writeFileSync } from "fs";
import { getJuzMeta, getPageMeta, meta } from "quran-meta/hafs";

const quran = createRequire(import.meta.url)("quran-json/dist/quran_en.json");
const out = process.argv[2];
const esc = (s) => String(s).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/"/g, "&quot;");
const attrs = (o) => Object.entries(o).map(([k, v]) => `${k}="${esc(v)}"`).join(" ");
const write = (name, lines) => writeFileSync(`${out}/${name}`, `<?xml version="1.0" encoding="utf-8"?>\n<quran>\n${lines.join("\n")}\n</quran>\n`);

const data = quran.map((s) => `<sura ${attrs({ index: s.id, ayas: s.total_verses, name: s.name, tname: s.transliteration, ename: s.translation, type: s.type[0].toUpperCase() + s.type.slice(1) })}/>`);
for (let j = 1; j <= meta.numJuzs; j++) {
  const [sura, aya] = getJuzMeta(j).first;
  data.push(`<juz ${attrs({ index: j, sura, aya })}/>`);
}
for (let p = 1; p <= meta.numPages; p++) {
  const [sura, aya] = getPageMeta(p).first;
  data.push(`<page ${attrs({ index: p, sura, aya })}/>`);
}

const bismillah = quran[0].verses[0].text;
const suras = (field) => quran.map((s) => `<sura index="${s.id}">\n` + s.verses.map((v) =>
  `<aya ${attrs({ index: v.id, text: v[field] })}${field === "text" && v.id === 1 && s.id !== 1 && s.id !== 9 ? ` bismillah="${esc(bismillah)}"` : ""}/>`).join("\n") + "\n</sura>");

mkdirSync(out, { recursive: true });
write("quran-data.xml", data);
write("quran-text.xml", suras("text"));
write("quran-translation.xml", suras("translation"));
